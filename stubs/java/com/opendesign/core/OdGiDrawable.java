// Stand-in for the DGN SDK: what a vectorizer draws.
package com.opendesign.core;

public abstract class OdGiDrawable
{
  public abstract void worldDraw(OdGsBaseVectorizer vectorizer);
}
