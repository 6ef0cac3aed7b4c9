// Stand-in for the DGN SDK: per-edge data of a mesh or shell, the face data's fields and line styles.
package com.opendesign.core;

public class EdgeData extends FaceData
{
  public OdDbStub[] LinetypeIds;
}
