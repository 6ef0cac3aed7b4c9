// Stand-in for the DGN SDK: a 2D vector.
package com.opendesign.core;

public class OdGeVector2d
{
  final double x, y;

  public OdGeVector2d(double x, double y)
  {
    this.x = x;
    this.y = y;
  }
}
