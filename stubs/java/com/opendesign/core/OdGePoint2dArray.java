// Stand-in for the DGN SDK: a list of 2D points.
package com.opendesign.core;

public class OdGePoint2dArray extends java.util.ArrayList<OdGePoint2d>
{
}
