// Stand-in for the DGN SDK: the active view group, its views in file order.
package com.opendesign.tg;

import java.util.ArrayList;
import java.util.List;

public class OdDgViewGroup extends OdDgElement
{
  final List<OdDgElementId> views = new ArrayList<OdDgElementId>();

  OdDgViewGroup(long handle)
  {
    super("OdDgViewGroup", handle);
  }

  public static OdDgViewGroup cast(OdDgElement element)
  {
    return element instanceof OdDgViewGroup ? (OdDgViewGroup) element : null;
  }

  public OdDgElementIterator createIterator()
  {
    return new OdDgElementIterator(views);
  }
}
