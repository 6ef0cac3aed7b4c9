// Stand-in for the DGN SDK: a 2D point.
package com.opendesign.core;

public class OdGePoint2d
{
  final double x, y;

  public OdGePoint2d(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public static OdGePoint2d getKOrigin()
  {
    return new OdGePoint2d(0, 0);
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public OdGePoint2d add(OdGeVector2d v)
  {
    return new OdGePoint2d(x + v.x, y + v.y);
  }

  public OdGePoint2d subtract(OdGeVector2d v)
  {
    return new OdGePoint2d(x - v.x, y - v.y);
  }
}
