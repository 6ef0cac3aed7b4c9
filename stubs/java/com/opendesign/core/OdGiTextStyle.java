// Stand-in for the DGN SDK: a text style; a font file ending in .ttf is TrueType.
package com.opendesign.core;

public record OdGiTextStyle(String fontFile, String bigFontFileName, boolean isShape, double textSize, double xScale, double obliquingAngle, double trackingPercent, boolean isBackward, boolean isVertical, boolean isUpsideDown, boolean isUnderlined, boolean isOverlined, boolean bold, boolean italic)
{
  public record TtfDescriptor(String fileName)
  {
  }

  public boolean isTtfFont()
  {
    return fontFile.toLowerCase().endsWith(".ttf");
  }

  public void font(String typeface, boolean[] isBold, boolean[] isItalic, int[] charSet, int[] pitchAndFamily)
  {
    isBold[0] = bold;
    isItalic[0] = italic;
  }

  public TtfDescriptor ttfdescriptor()
  {
    return new TtfDescriptor(fontFile);
  }
}
