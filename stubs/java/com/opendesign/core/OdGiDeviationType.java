// Stand-in for the DGN SDK: what a deviation is asked for.
package com.opendesign.core;

public enum OdGiDeviationType
{
  kOdGiMaxDevForCircle, kOdGiMaxDevForCurve
}
