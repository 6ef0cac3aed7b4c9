// Stand-in for the DGN SDK: the deviations a vectorizer gives.
package com.opendesign.core;

public class OdGiDeviation
{
  final OdGsBaseVectorizer vectorizer;

  OdGiDeviation(OdGsBaseVectorizer vectorizer)
  {
    this.vectorizer = vectorizer;
  }

  public double deviation(OdGiDeviationType type, OdGePoint3d pointOnCurve)
  {
    return vectorizer.deviation(type, pointOnCurve);
  }
}
