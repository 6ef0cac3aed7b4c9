// Stand-in for the DGN SDK: an elliptical arc, its axes unit vectors and its angles in radians.
package com.opendesign.core;

public record OdGeEllipArc3d(OdGePoint3d center, OdGeVector3d normal, double majorRadius, double minorRadius, OdGeVector3d majorAxis, OdGeVector3d minorAxis, double startAng, double endAng)
{
}
