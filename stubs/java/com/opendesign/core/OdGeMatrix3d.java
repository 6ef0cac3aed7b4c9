// Stand-in for the DGN SDK: a 4x4 transform, identity when made.
package com.opendesign.core;

import java.util.Arrays;

public class OdGeMatrix3d
{
  final double[][] m = new double[4][4];

  public OdGeMatrix3d()
  {
    for (int i = 0; i < 4; i++)
      m[i][i] = 1;
  }

  public double GetItem(int row, int column)
  {
    return m[row][column];
  }

  /**
   * Overwrites this matrix and returns it, unlike the library's inverse, which returns a new
   * matrix and leaves this one unchanged.
   */
  public OdGeMatrix3d inverse()
  {
    // Gauss-Jordan elimination with partial pivoting on [m | I].
    double[][] a = new double[4][8];
    for (int i = 0; i < 4; i++)
    {
      System.arraycopy(m[i], 0, a[i], 0, 4);
      a[i][4 + i] = 1;
    }
    for (int c = 0; c < 4; c++)
    {
      int p = c;
      for (int r = c + 1; r < 4; r++)
        if (Math.abs(a[r][c]) > Math.abs(a[p][c]))
          p = r;
      double[] t = a[p];
      a[p] = a[c];
      a[c] = t;
      double d = a[c][c];
      for (int k = 0; k < 8; k++)
        a[c][k] /= d;
      for (int r = 0; r < 4; r++)
      {
        double f = a[r][c];
        for (int k = 0; r != c && k < 8; k++)
          a[r][k] -= f * a[c][k];
      }
    }
    for (int i = 0; i < 4; i++)
      System.arraycopy(a[i], 4, m[i], 0, 4);
    return this;
  }

  public String toString()
  {
    return Arrays.deepToString(m);
  }
}
