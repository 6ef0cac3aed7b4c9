// Stand-in for the DGN SDK: a raw object id.
package com.opendesign.core;

public record OdDbStub(Object object)
{
}
