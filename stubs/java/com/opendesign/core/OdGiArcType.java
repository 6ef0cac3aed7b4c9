// Stand-in for the DGN SDK: how an arc is closed.
package com.opendesign.core;

public enum OdGiArcType
{
  kOdGiArcSimple
}
