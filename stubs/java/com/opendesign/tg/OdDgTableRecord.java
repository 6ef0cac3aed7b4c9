// Stand-in for the DGN SDK: a named level or line style record.
package com.opendesign.tg;

public class OdDgTableRecord extends OdDgElement
{
  final String name;

  OdDgTableRecord(String className, long handle, String name)
  {
    super(className, handle);
    this.name = name;
  }

  public static OdDgTableRecord cast(OdDgElement element)
  {
    return element instanceof OdDgTableRecord ? (OdDgTableRecord) element : null;
  }

  public String getName()
  {
    return name;
  }
}
