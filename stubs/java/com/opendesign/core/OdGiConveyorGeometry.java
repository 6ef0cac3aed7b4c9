// Stand-in for the DGN SDK: what receives the geometry an element draws.
package com.opendesign.core;

public abstract class OdGiConveyorGeometry
{
  public abstract void plineProc(OdGiPolyline polyline, OdGeMatrix3d xfm, long fromIndex, long numSegs);

  public abstract void polylineProc(OdGePoint3d[] points, OdGeVector3d normal, OdGeVector3d extrusion, long baseSubEntMarker);

  public abstract void polygonProc(OdGePoint3d[] points, OdGeVector3d normal, OdGeVector3d extrusion);

  public abstract void circleProc(OdGePoint3d center, double radius, OdGeVector3d normal, OdGeVector3d extrusion);

  public abstract void circleProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint, OdGePoint3d thirdPoint, OdGeVector3d extrusion);

  public abstract void circularArcProc(OdGePoint3d center, double radius, OdGeVector3d normal, OdGeVector3d startVector, double sweepAngle, OdGiArcType arcType, OdGeVector3d extrusion);

  public abstract void circularArcProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint, OdGePoint3d thirdPoint, OdGiArcType arcType, OdGeVector3d extrusion);

  public abstract void meshProc(MeshData mesh);

  public abstract void shellProc(ShellData shell);

  public abstract void textProc(OdGePoint3d position, OdGeVector3d u, OdGeVector3d v, String message, boolean raw, OdGiTextStyle style, OdGeVector3d extrusion);

  public abstract void shapeProc(OdGePoint3d position, OdGeVector3d u, OdGeVector3d v, int shapeNumber, OdGiTextStyle style, OdGeVector3d extrusion);

  public abstract void xlineProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint);

  public abstract void rayProc(OdGePoint3d basePoint, OdGePoint3d throughPoint);

  public abstract void nurbsProc(OdGeNurbCurve3d curve);

  public abstract void ellipArcProc(OdGeEllipArc3d arc, OdGePoint3d[] endPointsOverrides, OdGiArcType arcType, OdGeVector3d extrusion);

  public abstract void rasterImageProc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiRasterImage image, OdGePoint2d[] uvBoundary, boolean transparency, double brightness, double contrast, double fade);

  public abstract void metafileProc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiMetafile metafile, boolean dcAligned, boolean allowClipping);
}
