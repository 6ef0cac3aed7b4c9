// Stand-in for the DGN SDK: a 2D polyline, its points at z 0.
package com.opendesign.core;

public record OdGiPolyline(OdGePoint3d[] points)
{
}
