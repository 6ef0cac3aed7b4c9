// Stand-in for the DGN SDK: a B-spline curve, rational when it has weights.
package com.opendesign.core;

public class OdGeNurbCurve3d
{
  final int degree;
  final double[] knots, weights;
  final OdGePoint3d[] controlPoints, fitPoints;

  public OdGeNurbCurve3d(int degree, double[] knots, OdGePoint3d[] controlPoints, double[] weights, OdGePoint3d[] fitPoints)
  {
    this.degree = degree;
    this.knots = knots;
    this.controlPoints = controlPoints;
    this.weights = weights;
    this.fitPoints = fitPoints;
  }

  public int degree()
  {
    return degree;
  }

  public int order()
  {
    return degree + 1;
  }

  public boolean isClosed()
  {
    return evaluate(startParam()).subtract(evaluate(endParam())).isZeroLength();
  }

  public boolean isRational()
  {
    return weights != null;
  }

  public double startParam()
  {
    return knots[degree];
  }

  public double endParam()
  {
    return knots[knots.length - degree - 1];
  }

  public int numKnots()
  {
    return knots.length;
  }

  public double knotAt(int i)
  {
    return knots[i];
  }

  public int numControlPoints()
  {
    return controlPoints.length;
  }

  public OdGePoint3d controlPointAt(int i)
  {
    return controlPoints[i];
  }

  /**
   * Throws when the curve was made with null fit points, where the library's curve reports 0.
   */
  public int numFitPoints()
  {
    return fitPoints.length;
  }

  public void getFitPointAt(int i, OdGePoint3d point)
  {
    point.x = fitPoints[i].x;
    point.y = fitPoints[i].y;
    point.z = fitPoints[i].z;
  }

  public int numWeights()
  {
    return weights == null ? 0 : weights.length;
  }

  public double weightAt(int i)
  {
    return weights[i];
  }

  public OdGePoint3d evaluate(double t)
  {
    // de Boor's algorithm in homogeneous coordinates on the knot span holding t.
    int p = degree, k = p;
    while (k < knots.length - p - 2 && t >= knots[k + 1])
      k++;
    double[][] d = new double[p + 1][];
    for (int j = 0; j <= p; j++)
    {
      OdGePoint3d c = controlPoints[j + k - p];
      double w = weights == null ? 1 : weights[j + k - p];
      d[j] = new double[] { c.x * w, c.y * w, c.z * w, w };
    }
    for (int r = 1; r <= p; r++)
      for (int j = p; j >= r; j--)
      {
        double a = (t - knots[j + k - p]) / (knots[j + 1 + k - r] - knots[j + k - p]);
        for (int i = 0; i < 4; i++)
          d[j][i] = (1 - a) * d[j - 1][i] + a * d[j][i];
      }
    return new OdGePoint3d(d[p][0] / d[p][3], d[p][1] / d[p][3], d[p][2] / d[p][3]);
  }
}
