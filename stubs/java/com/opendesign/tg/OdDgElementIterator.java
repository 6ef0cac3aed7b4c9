// Stand-in for the DGN SDK: walks a list of element ids.
package com.opendesign.tg;

import java.util.List;

public class OdDgElementIterator
{
  final List<OdDgElementId> ids;
  int at;

  OdDgElementIterator(List<OdDgElementId> ids)
  {
    this.ids = ids;
  }

  public boolean done()
  {
    return at >= ids.size();
  }

  public void step()
  {
    at++;
  }

  public OdDgElementId item()
  {
    return ids.get(at);
  }
}
