// Stand-in for the DGN SDK: a 3D point.
package com.opendesign.core;

public class OdGePoint3d
{
  double x, y, z;

  public OdGePoint3d()
  {
  }

  public OdGePoint3d(double x, double y, double z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public OdGePoint3d(OdGePoint3d p)
  {
    this(p.x, p.y, p.z);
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

  public OdGePoint3d add(OdGeVector3d v)
  {
    return new OdGePoint3d(x + v.x, y + v.y, z + v.z);
  }

  public OdGeVector3d subtract(OdGePoint3d p)
  {
    return new OdGeVector3d(x - p.x, y - p.y, z - p.z);
  }

  public String toString()
  {
    return "(" + x + ", " + y + ", " + z + ")";
  }
}
