// Stand-in for the DGN SDK: edge and face visibility, by value 0, 1, 2.
package com.opendesign.core;

public enum OdGiVisibility
{
  kOdGiInvisible, kOdGiVisible, kOdGiSilhouette;

  public static OdGiVisibility swigToEnum(int value)
  {
    // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException in this stub; SWIG's generated
    // swigToEnum throws IllegalArgumentException instead.
    return values()[value];
  }
}
