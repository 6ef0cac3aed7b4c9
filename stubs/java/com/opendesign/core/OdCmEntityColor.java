// Stand-in for the DGN SDK: a color read from "bylevel", "byblock", "foreground", "none", an index or "R:G:B".
package com.opendesign.core;

public class OdCmEntityColor
{
  final String method;
  final int value;

  public OdCmEntityColor(String text)
  {
    String[] rgb = text.split(":");
    if (rgb.length == 3)
    {
      method = "rgb";
      value = Integer.parseInt(rgb[0]) << 16 | Integer.parseInt(rgb[1]) << 8 | Integer.parseInt(rgb[2]);
    }
    else if (text.matches("\\d+"))
    {
      method = "index";
      value = Integer.parseInt(text);
    }
    else if (text.matches("bylevel|byblock|foreground|none"))
    {
      method = text;
      value = text.equals("byblock") ? 0 : text.equals("foreground") ? 7 : text.equals("none") ? 257 : 256;
    }
    else
      throw new IllegalArgumentException("color " + text);
  }

  public boolean isByLayer()
  {
    return method.equals("bylevel");
  }

  public boolean isByBlock()
  {
    return method.equals("byblock");
  }

  public boolean isForeground()
  {
    return method.equals("foreground");
  }

  public boolean isNone()
  {
    return method.equals("none");
  }

  public boolean isByACI()
  {
    return method.equals("index");
  }

  /**
   * Always false in this stub; the library's color reports true when set by DGN index.
   */
  public boolean isByDgnIndex()
  {
    return false;
  }

  public boolean isByColor()
  {
    return method.equals("rgb");
  }

  public int colorIndex()
  {
    return isByColor() ? 0 : value;
  }

  public int red()
  {
    return value >> 16 & 0xFF;
  }

  public int green()
  {
    return value >> 8 & 0xFF;
  }

  public int blue()
  {
    return value & 0xFF;
  }
}
