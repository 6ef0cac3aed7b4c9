// Stand-in for the DGN SDK: a 3D vector.
package com.opendesign.core;

public class OdGeVector3d extends OdGeTuple3d
{
  public OdGeVector3d(double x, double y, double z)
  {
    super(x, y, z);
  }

  public OdGeVector3d(OdGeVector3d v)
  {
    super(v.x, v.y, v.z);
  }

  public double length()
  {
    return Math.sqrt(x * x + y * y + z * z);
  }

  public boolean isZeroLength()
  {
    return length() < 1e-10;
  }

  public OdGeVector3d multiply(double s)
  {
    return new OdGeVector3d(x * s, y * s, z * s);
  }

  public OdGeVector3d add(OdGeVector3d v)
  {
    return new OdGeVector3d(x + v.x, y + v.y, z + v.z);
  }

  public OdGeVector3d normal()
  {
    return multiply(1 / length());
  }

  public double dotProduct(OdGeVector3d v)
  {
    return x * v.x + y * v.y + z * v.z;
  }

  public OdGeVector3d crossProduct(OdGeVector3d v)
  {
    return new OdGeVector3d(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
  }
}
