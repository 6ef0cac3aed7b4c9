// Stand-in for the DGN SDK: the class of an element.
package com.opendesign.core;

public record OdRxClass(String name)
{
}
