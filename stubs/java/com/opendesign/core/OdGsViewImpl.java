// Stand-in for the DGN SDK: a view looking down (0,0,1) at a target, with no clip planes.
package com.opendesign.core;

import java.util.ArrayList;
import java.util.List;

public abstract class OdGsViewImpl extends OdGsView
{
  OdGsDevice viewDevice;
  OdGePoint3d target = new OdGePoint3d();
  double fieldWidth = 1, fieldHeight = 1;
  RenderMode mode = RenderMode.k2DOptimized;
  final List<OdGiDrawable> drawables = new ArrayList<OdGiDrawable>();

  public OdGsViewImpl()
  {
    Helpers.record(this::delete);
  }

  public void init(OdGsDevice device, OdGsClientViewInfo info, boolean enableLayout)
  {
    viewDevice = device;
  }

  public void setView(OdGePoint3d target, double fieldWidth, double fieldHeight, RenderMode mode)
  {
    this.target = target;
    this.fieldWidth = fieldWidth;
    this.fieldHeight = fieldHeight;
    this.mode = mode;
  }

  public void add(OdGiDrawable drawable)
  {
    drawables.add(drawable);
  }

  public OdGsDevice device()
  {
    return viewDevice;
  }

  public RenderMode mode()
  {
    return mode;
  }

  public OdGeMatrix3d eyeToScreenMatrix()
  {
    // The field, centred on the eye-space origin, onto the device rectangle.
    OdGsDCRect r = ((OdGsBaseVectorizeDevice) viewDevice).rect;
    OdGeMatrix3d m = new OdGeMatrix3d();
    m.m[0][0] = (r.xmax() - r.xmin()) / fieldWidth;
    m.m[0][3] = (r.xmin() + r.xmax()) / 2.0;
    m.m[1][1] = (r.ymax() - r.ymin()) / fieldHeight;
    m.m[1][3] = (r.ymin() + r.ymax()) / 2.0;
    return m;
  }

  public OdGePoint3d target()
  {
    return target;
  }

  public double fieldWidth()
  {
    return fieldWidth;
  }

  public double fieldHeight()
  {
    return fieldHeight;
  }

  /**
   * Front and back clipping are fixed off here, and both clip distances are zero. An SDK view
   * reports the clip settings it was given.
   */
  public boolean isFrontClipped()
  {
    return false;
  }

  public boolean isBackClipped()
  {
    return false;
  }

  public double frontClip()
  {
    return 0;
  }

  public double backClip()
  {
    return 0;
  }

  public int lineweightToPixels(int lineWeight)
  {
    // Hundredths of a millimetre at 96 pixels an inch.
    return (int) Math.round(lineWeight / 2540.0 * 96);
  }

  public void ownerDrawDc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiSelfGdiDrawable drawable, boolean dcAligned, boolean allowClipping)
  {
  }

  public void delete()
  {
  }
}
