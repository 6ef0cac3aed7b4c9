// Stand-in for the DGN SDK: a view of the active view group, its area in model units.
package com.opendesign.tg;

import com.opendesign.core.OdGePoint3d;
import com.opendesign.core.OdGsView;

public class OdDgView extends OdDgElement
{
  final boolean visible;
  final OdGePoint3d target;
  final double width, height;
  final OdGsView.RenderMode mode;

  OdDgView(long handle, boolean visible, double xmin, double ymin, double xmax, double ymax, OdGsView.RenderMode mode)
  {
    super("OdDgView", handle);
    this.visible = visible;
    target = new OdGePoint3d((xmin + xmax) / 2, (ymin + ymax) / 2, 0);
    width = xmax - xmin;
    height = ymax - ymin;
    this.mode = mode;
  }

  public static OdDgView cast(OdDgElement element)
  {
    return element instanceof OdDgView ? (OdDgView) element : null;
  }

  public boolean getVisibleFlag()
  {
    return visible;
  }
}
