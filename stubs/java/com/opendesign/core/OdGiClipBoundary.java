// Stand-in for the DGN SDK: a clip boundary; it is kept, nothing is clipped.
package com.opendesign.core;

public class OdGiClipBoundary
{
  boolean drawBoundary, clippingFront, clippingBack;
  double frontClipZ, backClipZ;
  OdGeVector3d normal;
  OdGePoint3d point;
  OdGePoint2dArray points;
  OdGeMatrix3d toClipSpace;

  public OdGiClipBoundary()
  {
    Helpers.record(this::delete);
  }

  public void setM_bDrawBoundary(boolean value)
  {
    drawBoundary = value;
  }

  public void setM_bClippingFront(boolean value)
  {
    clippingFront = value;
  }

  public void setM_bClippingBack(boolean value)
  {
    clippingBack = value;
  }

  public void setM_dFrontClipZ(double value)
  {
    frontClipZ = value;
  }

  public void setM_dBackClipZ(double value)
  {
    backClipZ = value;
  }

  public void setM_vNormal(OdGeVector3d value)
  {
    normal = value;
  }

  public void setM_ptPoint(OdGePoint3d value)
  {
    point = value;
  }

  public void setM_Points(OdGePoint2dArray value)
  {
    points = value;
  }

  public void setM_xToClipSpace(OdGeMatrix3d value)
  {
    toClipSpace = value;
  }

  /**
   * Empty in this stub; the library's delete frees the native object.
   */
  public void delete()
  {
  }
}
