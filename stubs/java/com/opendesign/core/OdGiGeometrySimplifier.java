// Stand-in for the DGN SDK: reduces each primitive to polylines and polygons for polylineOut and polygonOut.
package com.opendesign.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.DoubleFunction;

public class OdGiGeometrySimplifier extends OdGiConveyorGeometry
{
  OdGiDeviation deviation;
  OdGsBaseVectorizer drawContext;

  public OdGiGeometrySimplifier()
  {
    Helpers.record(this::delete);
  }

  public void setDeviation(OdGiDeviation deviation)
  {
    this.deviation = deviation;
  }

  public void setDrawContext(OdGsBaseVectorizer drawContext)
  {
    this.drawContext = drawContext;
  }

  public void polylineOut(OdGePoint3d[] points)
  {
  }

  public void polygonOut(OdGePoint3d[] points, OdGeVector3d normal)
  {
  }

  public void delete()
  {
  }

  public void plineProc(OdGiPolyline polyline, OdGeMatrix3d xfm, long fromIndex, long numSegs)
  {
    polylineOut(Arrays.copyOfRange(polyline.points(), (int) fromIndex, (int) (fromIndex + numSegs + 1)));
  }

  public void polylineProc(OdGePoint3d[] points, OdGeVector3d normal, OdGeVector3d extrusion, long baseSubEntMarker)
  {
    polylineOut(points);
  }

  public void polygonProc(OdGePoint3d[] points, OdGeVector3d normal, OdGeVector3d extrusion)
  {
    polygonOut(points, normal);
  }

  public void circleProc(OdGePoint3d center, double radius, OdGeVector3d normal, OdGeVector3d extrusion)
  {
    OdGeVector3d start = new OdGeVector3d(0, 1, 0).crossProduct(normal);
    arcOut(center, radius, normal, start.isZeroLength() ? new OdGeVector3d(0, 0, 1).crossProduct(normal) : start, 2 * Math.PI);
  }

  public void circleProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint, OdGePoint3d thirdPoint, OdGeVector3d extrusion)
  {
    OdGeCircArc3d circle = new OdGeCircArc3d(firstPoint, secondPoint, thirdPoint);
    arcOut(circle.center, circle.radius, circle.normal, firstPoint.subtract(circle.center), 2 * Math.PI);
  }

  public void circularArcProc(OdGePoint3d center, double radius, OdGeVector3d normal, OdGeVector3d startVector, double sweepAngle, OdGiArcType arcType, OdGeVector3d extrusion)
  {
    arcOut(center, radius, normal, startVector, sweepAngle);
  }

  public void circularArcProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint, OdGePoint3d thirdPoint, OdGiArcType arcType, OdGeVector3d extrusion)
  {
    OdGeCircArc3d arc = new OdGeCircArc3d(firstPoint, secondPoint, thirdPoint);
    arcOut(arc.center, arc.radius, arc.normal, firstPoint.subtract(arc.center), arc.sweep);
  }

  public void ellipArcProc(OdGeEllipArc3d arc, OdGePoint3d[] endPointsOverrides, OdGiArcType arcType, OdGeVector3d extrusion)
  {
    OdGeVector3d x = arc.majorAxis().multiply(arc.majorRadius()), y = arc.minorAxis().multiply(arc.minorRadius());
    curveOut(t -> arc.center().add(x.multiply(Math.cos(t))).add(y.multiply(Math.sin(t))), arc.startAng(), arc.endAng(), OdGiDeviationType.kOdGiMaxDevForCircle);
  }

  public void nurbsProc(OdGeNurbCurve3d curve)
  {
    curveOut(curve::evaluate, curve.startParam(), curve.endParam(), OdGiDeviationType.kOdGiMaxDevForCurve);
  }

  public void meshProc(MeshData mesh)
  {
    OdGePoint3d[] v = mesh.VertexList;
    int n = mesh.NumColumns;
    for (int r = 0; r + 1 < mesh.NumRows; r++)
      for (int c = 0; c + 1 < n; c++)
        polygonOut(new OdGePoint3d[] { v[r * n + c], v[r * n + c + 1], v[(r + 1) * n + c + 1], v[(r + 1) * n + c] }, null);
  }

  public void shellProc(ShellData shell)
  {
    for (int i = 0; i < shell.Faces.length; )
    {
      OdGePoint3d[] loop = new OdGePoint3d[Math.abs(shell.Faces[i++])];
      for (int k = 0; k < loop.length; k++)
        loop[k] = shell.Points[shell.Faces[i++]];
      polygonOut(loop, null);
    }
  }

  /**
   * Text and shapes are drawn here only as a box outline: the width is the character count times
   * textSize times xScale along u, and the height is textSize along v. The SDK's simplifier
   * instead outputs the glyph geometry of the text.
   */
  public void textProc(OdGePoint3d position, OdGeVector3d u, OdGeVector3d v, String message, boolean raw, OdGiTextStyle style, OdGeVector3d extrusion)
  {
    boxOut(position, u, v, message.length(), style);
  }

  public void shapeProc(OdGePoint3d position, OdGeVector3d u, OdGeVector3d v, int shapeNumber, OdGiTextStyle style, OdGeVector3d extrusion)
  {
    boxOut(position, u, v, 1, style);
  }

  public void xlineProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint)
  {
    polylineOut(new OdGePoint3d[] { firstPoint, secondPoint });
  }

  public void rayProc(OdGePoint3d basePoint, OdGePoint3d throughPoint)
  {
    polylineOut(new OdGePoint3d[] { basePoint, throughPoint });
  }

  public void rasterImageProc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiRasterImage image, OdGePoint2d[] uvBoundary, boolean transparency, double brightness, double contrast, double fade)
  {
  }

  public void metafileProc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiMetafile metafile, boolean dcAligned, boolean allowClipping)
  {
  }

  void boxOut(OdGePoint3d p, OdGeVector3d u, OdGeVector3d v, int characters, OdGiTextStyle style)
  {
    OdGeVector3d along = u.normal().multiply(characters * style.textSize() * style.xScale()), up = v.normal().multiply(style.textSize());
    polylineOut(new OdGePoint3d[] { p, p.add(along), p.add(along).add(up), p.add(up), p });
  }

  void arcOut(OdGePoint3d center, double radius, OdGeVector3d normal, OdGeVector3d startVector, double sweepAngle)
  {
    OdGeVector3d x = startVector.normal().multiply(radius), y = normal.normal().crossProduct(x);
    curveOut(t -> center.add(x.multiply(Math.cos(t))).add(y.multiply(Math.sin(t))), 0, sweepAngle, OdGiDeviationType.kOdGiMaxDevForCircle);
  }

  void curveOut(DoubleFunction<OdGePoint3d> curve, double start, double end, OdGiDeviationType type)
  {
    List<OdGePoint3d> points = new ArrayList<OdGePoint3d>();
    points.add(curve.apply(start));
    for (int i = 0; i < 4; i++)
      split(curve, start + (end - start) * i / 4, start + (end - start) * (i + 1) / 4, type, points);
    polylineOut(points.toArray(new OdGePoint3d[0]));
  }

  void split(DoubleFunction<OdGePoint3d> curve, double a, double b, OdGiDeviationType type, List<OdGePoint3d> points)
  {
    // A span is halved while the curve at its middle strays from its chord by more than the deviation.
    OdGePoint3d pa = curve.apply(a), pb = curve.apply(b), middle = curve.apply((a + b) / 2);
    OdGeVector3d chord = pb.subtract(pa), toMiddle = middle.subtract(pa);
    double stray = chord.isZeroLength() ? toMiddle.length() : toMiddle.crossProduct(chord).length() / chord.length();
    if (stray > deviation.deviation(type, middle))
    {
      split(curve, a, (a + b) / 2, type, points);
      split(curve, (a + b) / 2, b, type, points);
    }
    else
      points.add(pb);
  }
}
