// Stand-in for the DGN SDK: runtime state and transform products.
package com.opendesign.core;

import java.util.HashSet;
import java.util.Set;

public class Globals
{
  static boolean initialized;
  static final Set<String> modules = new HashSet<String>();

  /**
   * Ignores the services argument and only sets a flag; the library's call sets up its runtime.
   */
  public static void odrxInitialize(Object systemServices)
  {
    initialized = true;
  }

  public static void odrxUninitialize()
  {
    initialized = false;
    modules.clear();
  }

  public static void odgsInitialize()
  {
  }

  public static void odgsUninitialize()
  {
  }

  public static OdRxDynamicLinker odrxDynamicLinker()
  {
    return new OdRxDynamicLinker();
  }

  public static boolean isModuleLoaded(String name)
  {
    return modules.contains(name);
  }

  public static OdGePoint3d multiply(OdGeMatrix3d m, OdGePoint3d p)
  {
    double[] r = new double[4];
    for (int i = 0; i < 4; i++)
      r[i] = m.m[i][0] * p.x + m.m[i][1] * p.y + m.m[i][2] * p.z + m.m[i][3];
    return new OdGePoint3d(r[0] / r[3], r[1] / r[3], r[2] / r[3]);
  }

  public static OdGeVector3d multiply(OdGeMatrix3d m, OdGeVector3d v)
  {
    double[] r = new double[3];
    for (int i = 0; i < 3; i++)
      r[i] = m.m[i][0] * v.x + m.m[i][1] * v.y + m.m[i][2] * v.z;
    return new OdGeVector3d(r[0], r[1], r[2]);
  }
}
