// Stand-in for the DGN SDK: fill modes.
package com.opendesign.core;

public enum OdGiFillType
{
  kOdGiFillAlways, kOdGiFillNever
}
