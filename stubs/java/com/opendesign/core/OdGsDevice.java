// Stand-in for the DGN SDK: a graphics device.
package com.opendesign.core;

public abstract class OdGsDevice
{
  public OdGsDevice()
  {
    Helpers.record(this::delete);
  }

  public abstract void onSize(OdGsDCRect rect);

  public abstract void update();

  public void delete()
  {
  }
}
