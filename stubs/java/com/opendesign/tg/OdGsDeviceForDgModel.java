// Stand-in for the DGN SDK: sets up a view of a model on the innermost device and wraps the device given.
package com.opendesign.tg;

import com.opendesign.core.OdGsBaseVectorizeDevice;
import com.opendesign.core.OdGsClientViewInfo;
import com.opendesign.core.OdGsDCRect;
import com.opendesign.core.OdGsDevice;
import com.opendesign.core.OdGsViewImpl;

/**
 * Adds one view to the innermost base device, framed by the DGN view's area and holding the model;
 * the returned wrapper forwards onSize and update.
 */
public class OdGsDeviceForDgModel extends OdGsDevice
{
  final OdGsDevice device;

  OdGsDeviceForDgModel(OdGsDevice device)
  {
    this.device = device;
  }

  public static OdGsDevice setupModelView(OdDgElementId modelId, OdDgElementId viewId, OdGsDevice device, OdGiContextForDgDatabase context)
  {
    OdGsDevice inner = device;
    while (inner instanceof OdGsDeviceForDgModel)
      inner = ((OdGsDeviceForDgModel) inner).device;
    OdGsBaseVectorizeDevice base = (OdGsBaseVectorizeDevice) inner;
    OdGsViewImpl view = (OdGsViewImpl) base.createView(new OdGsClientViewInfo(), false);
    base.addView(view);
    OdDgView dgView = OdDgView.cast(viewId.openObject());
    view.setView(dgView.target, dgView.width, dgView.height, dgView.mode);
    view.add(modelId.openObject());
    return new OdGsDeviceForDgModel(device);
  }

  public void onSize(OdGsDCRect rect)
  {
    device.onSize(rect);
  }

  public void update()
  {
    device.update();
  }
}
