// Stand-in for the DGN SDK: a drawing context; nothing of it is read.
package com.opendesign.tg;

public class OdGiContextForDgDatabase
{
  public static OdGiContextForDgDatabase createObject(OdDgDatabase database, OdDgView view)
  {
    return new OdGiContextForDgDatabase();
  }
}
