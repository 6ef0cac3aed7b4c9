// Stand-in for the DGN SDK: a view that updates through its vectorizer.
package com.opendesign.core;

public abstract class OdGsBaseVectorizeView extends OdGsViewImpl
{
  protected abstract OdGsBaseVectorizer getVectorizer(boolean forSelect);

  protected void releaseVectorizer(OdGsBaseVectorizer vectorizer)
  {
  }

  public void update()
  {
    OdGsBaseVectorizer vectorizer = getVectorizer(false);
    vectorizer.beginViewVectorization();
    vectorizer.updateViewport();
    vectorizer.endViewVectorization();
    releaseVectorizer(vectorizer);
  }
}
