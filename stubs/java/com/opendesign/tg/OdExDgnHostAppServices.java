// Stand-in for the DGN SDK: the host services that read a database.
package com.opendesign.tg;

import com.opendesign.core.Globals;

public class OdExDgnHostAppServices
{
  public void disableProgressMeterOutput(boolean disable)
  {
  }

  public String product()
  {
    return "DGN SDK stand-in";
  }

  public String versionString()
  {
    return "1.0";
  }

  public OdDgDatabase readFile(String path)
  {
    if (!Globals.isModuleLoaded("TG_Db"))
      throw new IllegalStateException("The TG_Db module is not loaded");
    return new OdDgDatabase(path);
  }
}
