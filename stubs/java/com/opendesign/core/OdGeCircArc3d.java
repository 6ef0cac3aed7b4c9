// Stand-in for the DGN SDK: the circular arc from a first point through a second to a third.
package com.opendesign.core;

public class OdGeCircArc3d
{
  final OdGePoint3d center;
  final double radius, sweep;
  final OdGeVector3d normal;

  public OdGeCircArc3d(OdGePoint3d firstPoint, OdGePoint3d secondPoint, OdGePoint3d thirdPoint)
  {
    OdGeVector3d a = firstPoint.subtract(thirdPoint), b = secondPoint.subtract(thirdPoint), axb = a.crossProduct(b);
    OdGeVector3d toCenter = b.multiply(a.dotProduct(a)).add(a.multiply(-b.dotProduct(b))).crossProduct(axb);
    center = thirdPoint.add(toCenter.multiply(1 / (2 * axb.dotProduct(axb))));
    radius = firstPoint.subtract(center).length();
    normal = axb.normal();
    OdGeVector3d s = firstPoint.subtract(center), e = thirdPoint.subtract(center);
    double angle = Math.atan2(s.crossProduct(e).dotProduct(normal), s.dotProduct(e));
    sweep = angle > 0 ? angle : angle + 2 * Math.PI;
  }

  public OdGePoint3d center()
  {
    return center;
  }

  public double radius()
  {
    return radius;
  }

  public OdGeVector3d normal()
  {
    return normal;
  }
}
