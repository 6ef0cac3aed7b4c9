// Stand-in for the DGN SDK: a device that keeps its rectangle and updates its views in order.
package com.opendesign.core;

import java.util.ArrayList;
import java.util.List;

public abstract class OdGsBaseVectorizeDevice extends OdGsDevice
{
  OdGsDCRect rect;
  final List<OdGsView> deviceViews = new ArrayList<OdGsView>();

  public abstract OdGsView createView(OdGsClientViewInfo info, boolean enableLayout);

  public void addView(OdGsView view)
  {
    deviceViews.add(view);
  }

  public void onSize(OdGsDCRect rect)
  {
    this.rect = rect;
  }

  public void update()
  {
    for (OdGsView view : deviceViews)
      view.update();
  }
}
