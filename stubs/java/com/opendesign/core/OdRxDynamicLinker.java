// Stand-in for the DGN SDK: records the modules loaded while the runtime is initialized.
package com.opendesign.core;

public class OdRxDynamicLinker
{
  public void loadModule(String name, boolean silent)
  {
    if (Globals.initialized)
      Globals.modules.add(name);
  }
}
