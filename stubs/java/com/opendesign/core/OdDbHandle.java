// Stand-in for the DGN SDK: an element handle as upper-case hex.
package com.opendesign.core;

public record OdDbHandle(String ascii)
{
}
