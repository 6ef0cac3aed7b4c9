// Stand-in for the DGN SDK: the traits an element sets before its geometry.
package com.opendesign.core;

public record OdGiSubEntityTraitsData(OdCmEntityColor trueColor, int lineWeight, OdGiFillType fillType)
{
  public int color()
  {
    return trueColor.colorIndex();
  }
}
