// Stand-in for the DGN SDK: the id of an element, null when it names none.
package com.opendesign.tg;

import com.opendesign.core.OdDbHandle;
import com.opendesign.core.OdDbStub;

/**
 * Holds the element itself, and isErased always gives false, unlike the real SDK, which reports
 * erased elements.
 */
public class OdDgElementId
{
  final OdDgElement element;

  OdDgElementId(OdDgElement element)
  {
    this.element = element;
  }

  public OdDgElementId(OdDbStub stub)
  {
    this((OdDgElement) stub.object());
  }

  public boolean isNull()
  {
    return element == null;
  }

  public boolean isErased()
  {
    return false;
  }

  public OdDgElement openObject()
  {
    return element;
  }

  public OdDgElement safeOpenObject()
  {
    if (element == null)
      throw new IllegalStateException("null element id");
    return element;
  }

  public OdDbHandle getHandle()
  {
    return new OdDbHandle(Long.toHexString(element.handle).toUpperCase());
  }
}
