// Stand-in for the DGN SDK: nothing of it is read.
package com.opendesign.core;

public class OdGsClientViewInfo
{
}
