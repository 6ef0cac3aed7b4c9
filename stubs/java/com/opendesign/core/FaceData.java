// Stand-in for the DGN SDK: per-face data of a mesh or shell; a field stays null unless given.
package com.opendesign.core;

public class FaceData
{
  public short[] Colors;
  public OdCmEntityColor[] TrueColors;
  public OdDbStub[] LayerIds;
  public long[] SelectionMarkers;
  public byte[] Visibilities;
}
