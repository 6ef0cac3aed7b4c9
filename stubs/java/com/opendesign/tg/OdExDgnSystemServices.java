// Stand-in for the DGN SDK: system services; nothing of it is read.
package com.opendesign.tg;

public class OdExDgnSystemServices
{
}
