// Stand-in for the DGN SDK: records the objects made while collecting, so they can be deleted together.
package com.opendesign.core;

import java.util.ArrayList;
import java.util.List;

public class Helpers
{
  static boolean collecting;
  static final List<Runnable> deletes = new ArrayList<Runnable>();

  public static void collectNativeObjects(boolean collect)
  {
    collecting = collect;
  }

  static void record(Runnable delete)
  {
    if (collecting)
      deletes.add(delete);
  }

  public static void freeAllNativeObjects()
  {
    for (Runnable delete : deletes)
      delete.run();
    deletes.clear();
  }
}
