// Stand-in for the DGN SDK: the x, y, z that points and vectors share.
package com.opendesign.core;

abstract class OdGeTuple3d
{
  double x, y, z;

  OdGeTuple3d(double x, double y, double z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public double getZ()
  {
    return z;
  }

  public String toString()
  {
    return "(" + x + ", " + y + ", " + z + ")";
  }
}
