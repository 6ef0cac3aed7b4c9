// Stand-in for the DGN SDK: per-vertex data of a mesh or shell; a field stays null unless given.
package com.opendesign.core;

public class VertexData
{
  public enum Orientation
  {
    kOdGiNoOrientation, kOdGiClockwise, kOdGiCounterClockwise
  }

  public OdGeVector3d[] Normals;
  public Orientation orientationFlag = Orientation.kOdGiNoOrientation;
  public OdCmEntityColor[] TrueColors;
}
