// Stand-in for the DGN SDK: a grid mesh, its vertices row by row.
package com.opendesign.core;

public class MeshData
{
  public int NumRows, NumColumns;
  public OdGePoint3d[] VertexList;
  public EdgeData EdgeData;
  public FaceData FaceData;
  public VertexData VertexData;
}
