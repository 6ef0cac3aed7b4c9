// Stand-in for the DGN SDK: a view of a device.
package com.opendesign.core;

public abstract class OdGsView
{
  public enum RenderMode
  {
    k2DOptimized, kWireframe
  }

  public abstract void update();
}
