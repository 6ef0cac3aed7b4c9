// Stand-in for the DGN SDK: draws a view's drawables into its destination geometry.
package com.opendesign.core;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class OdGsBaseVectorizer
{
  OdGsViewImpl vectorizerView;
  OdGiConveyorGeometry destGeometry;
  OdGiSubEntityTraitsData traits;
  OdGeMatrix3d eyeToOutput = new OdGeMatrix3d();
  final Deque<OdGiClipBoundary> clipBoundaries = new ArrayDeque<OdGiClipBoundary>();

  public OdGsBaseVectorizer()
  {
    Helpers.record(this::delete);
  }

  public void setUp(OdGsViewImpl view)
  {
    vectorizerView = view;
  }

  public OdGsBaseVectorizer output()
  {
    return this;
  }

  public void setDestGeometry(OdGiConveyorGeometry geometry)
  {
    destGeometry = geometry;
  }

  public OdGiConveyorGeometry destGeometry()
  {
    return destGeometry;
  }

  public OdGsBaseVectorizer drawContext()
  {
    return this;
  }

  public OdGiDeviation eyeDeviation()
  {
    return new OdGiDeviation(this);
  }

  public abstract double deviation(OdGiDeviationType type, OdGePoint3d pointOnCurve);

  public OdGiSubEntityTraitsData effectiveTraits()
  {
    return traits;
  }

  public void setTraits(OdGiSubEntityTraitsData traits)
  {
    this.traits = traits;
  }

  public void onTraitsModified()
  {
  }

  public OdGsViewImpl view()
  {
    return vectorizerView;
  }

  public OdGsView gsView()
  {
    return vectorizerView;
  }

  /**
   * The view direction is fixed at (0,0,1) here. In the SDK it follows from the view's position
   * and target.
   */
  public OdGeVector3d viewDir()
  {
    return new OdGeVector3d(0, 0, 1);
  }

  public OdGeMatrix3d getWorldToEyeTransform()
  {
    OdGeMatrix3d m = new OdGeMatrix3d();
    m.m[0][3] = -vectorizerView.target.x;
    m.m[1][3] = -vectorizerView.target.y;
    m.m[2][3] = -vectorizerView.target.z;
    return m;
  }

  public OdGeMatrix3d eyeToOutputTransform()
  {
    return eyeToOutput;
  }

  public void setEyeToOutputTransform(OdGeMatrix3d m)
  {
    eyeToOutput = m;
  }

  public void pushClipBoundary(OdGiClipBoundary boundary)
  {
    clipBoundaries.push(boundary);
  }

  public void popClipBoundary()
  {
    clipBoundaries.pop();
  }

  /**
   * This is always false here, so updateViewport draws every drawable. In the SDK it can report an
   * aborted regeneration, which stops the loop.
   */
  public boolean regenAbort()
  {
    return false;
  }

  public void beginViewVectorization()
  {
  }

  public void endViewVectorization()
  {
  }

  public void updateViewport()
  {
    for (OdGiDrawable drawable : vectorizerView.drawables)
      if (!regenAbort())
        draw(drawable);
  }

  public void draw(OdGiDrawable drawable)
  {
    drawable.worldDraw(this);
  }

  public void delete()
  {
  }
}
