// Stand-in for the DGN SDK: a shell, its faces as a count then that many vertex indices (a negative count is a hole).
package com.opendesign.core;

public class ShellData
{
  public OdGePoint3d[] Points;
  public int[] Faces;
  public EdgeData EdgeData;
  public FaceData FaceData;
  public VertexData VertexData;
}
