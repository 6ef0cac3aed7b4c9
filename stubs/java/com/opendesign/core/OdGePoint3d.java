// Stand-in for the DGN SDK: a 3D point.
package com.opendesign.core;

public class OdGePoint3d extends OdGeTuple3d
{
  public OdGePoint3d()
  {
    super(0, 0, 0);
  }

  public OdGePoint3d(double x, double y, double z)
  {
    super(x, y, z);
  }

  public OdGePoint3d(OdGePoint3d p)
  {
    super(p.x, p.y, p.z);
  }

  public OdGePoint3d add(OdGeVector3d v)
  {
    return new OdGePoint3d(x + v.x, y + v.y, z + v.z);
  }

  public OdGeVector3d subtract(OdGePoint3d p)
  {
    return new OdGeVector3d(x - p.x, y - p.y, z - p.z);
  }
}
