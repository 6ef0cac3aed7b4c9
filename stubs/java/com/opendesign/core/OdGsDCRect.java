// Stand-in for the DGN SDK: a device rectangle.
package com.opendesign.core;

public record OdGsDCRect(int xmin, int xmax, int ymin, int ymax)
{
}
