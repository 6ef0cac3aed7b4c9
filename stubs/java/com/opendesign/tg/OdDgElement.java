// Stand-in for the DGN SDK: an element; a graphic one sets its traits, then draws its geometry.
package com.opendesign.tg;

import com.opendesign.core.OdGiDrawable;
import com.opendesign.core.OdGiSubEntityTraitsData;
import com.opendesign.core.OdGsBaseVectorizer;
import com.opendesign.core.OdRxClass;

import java.util.function.Consumer;

public class OdDgElement extends OdGiDrawable
{
  final String className;
  final long handle;
  OdGiSubEntityTraitsData traits;
  Consumer<OdGsBaseVectorizer> geometry = vectorizer -> {};

  OdDgElement(String className, long handle)
  {
    this.className = className;
    this.handle = handle;
  }

  public OdRxClass isA()
  {
    return new OdRxClass(className);
  }

  public boolean isDBRO()
  {
    return handle != 0;
  }

  public OdDgElementId elementId()
  {
    return new OdDgElementId(this);
  }

  public void worldDraw(OdGsBaseVectorizer vectorizer)
  {
    if (traits != null)
    {
      vectorizer.setTraits(traits);
      vectorizer.onTraitsModified();
    }
    geometry.accept(vectorizer);
  }
}
