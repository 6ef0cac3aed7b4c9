/*
 * Prints a text trace of how a DGN drawing is vectorized: main reads the file given on the command
 * line, walks the active view group and runs a device update for each visible view.
 * ExGsSimpleDevice owns one OdGiDumperImpl and one OdGiConveyorGeometryDumper, and hands that
 * geometry dumper to every vectorizer it creates as the destination geometry. During an update,
 * ExSimpleVectorizer wraps each element in Start/End Drawing lines and reports trait changes
 * through the device. The geometry primitives that reach the conveyor are printed with their
 * parameters and, at maximal dump level, again in the base simplifier's reduced form. Each nesting
 * level is shown by the dumper's indent counter, which pushIndent and popIndent raise and lower by
 * two.
 */
import com.opendesign.core.EdgeData;
import com.opendesign.core.FaceData;
import com.opendesign.core.Globals;
import com.opendesign.core.Helpers;
import com.opendesign.core.MeshData;
import com.opendesign.core.OdCmEntityColor;
import com.opendesign.core.OdDbStub;
import com.opendesign.core.OdGeCircArc3d;
import com.opendesign.core.OdGeEllipArc3d;
import com.opendesign.core.OdGeMatrix3d;
import com.opendesign.core.OdGeNurbCurve3d;
import com.opendesign.core.OdGePoint2d;
import com.opendesign.core.OdGePoint2dArray;
import com.opendesign.core.OdGePoint3d;
import com.opendesign.core.OdGeVector2d;
import com.opendesign.core.OdGeVector3d;
import com.opendesign.core.OdGiArcType;
import com.opendesign.core.OdGiClipBoundary;
import com.opendesign.core.OdGiConveyorGeometry;
import com.opendesign.core.OdGiDeviation;
import com.opendesign.core.OdGiDeviationType;
import com.opendesign.core.OdGiDrawable;
import com.opendesign.core.OdGiFillType;
import com.opendesign.core.OdGiGeometrySimplifier;
import com.opendesign.core.OdGiMetafile;
import com.opendesign.core.OdGiPolyline;
import com.opendesign.core.OdGiRasterImage;
import com.opendesign.core.OdGiSelfGdiDrawable;
import com.opendesign.core.OdGiSubEntityTraitsData;
import com.opendesign.core.OdGiTextStyle;
import com.opendesign.core.OdGiVisibility;
import com.opendesign.core.OdGsBaseVectorizeDevice;
import com.opendesign.core.OdGsBaseVectorizeView;
import com.opendesign.core.OdGsBaseVectorizer;
import com.opendesign.core.OdGsClientViewInfo;
import com.opendesign.core.OdGsDCRect;
import com.opendesign.core.OdGsDevice;
import com.opendesign.core.OdGsView;
import com.opendesign.core.OdGsViewImpl;
import com.opendesign.core.OdRxClass;
import com.opendesign.core.ShellData;
import com.opendesign.core.VertexData;
import com.opendesign.tg.OdDgDatabase;
import com.opendesign.tg.OdDgElement;
import com.opendesign.tg.OdDgElementId;
import com.opendesign.tg.OdDgElementIterator;
import com.opendesign.tg.OdDgTableRecord;
import com.opendesign.tg.OdDgView;
import com.opendesign.tg.OdDgViewGroup;
import com.opendesign.tg.OdExDgnHostAppServices;
import com.opendesign.tg.OdExDgnSystemServices;
import com.opendesign.tg.OdGiContextForDgDatabase;
import com.opendesign.tg.OdGsDeviceForDgModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the entry point and the nested device, view, vectorizer and dumper types that the trace is
 * built from.
 */
public class ExDgnVectorizeJava {

  /**
   * Runs the whole trace in a fixed order: native runtime start-up, module load, file read, one
   * update per visible view, then release of native objects and runtime shutdown.
   */
  public static void main(String argv[]) {
    System.out.println("\nTeighaJava sample program. Copyright (c) 2013, Sample Works\n");
    // With no argument only the usage line is printed, and nothing native has been initialized
    // yet, so returning here needs no cleanup.
    if (argv.length < 1)
    {
      System.out.println("Usage: ExDgnVectorize <srcfilename>"); 
      return; 
    }
    OdExDgnSystemServices theSystemServices = new OdExDgnSystemServices();
    OdExDgnHostAppServices hostApp = new OdExDgnHostAppServices();
    hostApp.disableProgressMeterOutput(true);   
    // Native wrapper objects created from here on are collected so that freeAllNativeObjects at
    // the end can release them in one call.
    Helpers.collectNativeObjects(true);
    // The runtime must be initialized with the system services before the graphics system and
    // before any database or device object is used.
    Globals.odrxInitialize(theSystemServices);
    Globals.odgsInitialize();
    
    String filename = argv[0];
    
    System.out.println("\nExDgnDump developed using " + hostApp.product() + " ver " + hostApp.versionString());

    // The DGN database module is loaded explicitly before readFile so the file can be parsed.
    Globals.odrxDynamicLinker().loadModule("TG_Db", false);
    OdDgDatabase pDb = null;

    // This device prints everything it is asked to draw; it is passed into setupModelView for each
    // view below.
    OdGsDevice pDevice = new ExGsSimpleDevice();

    pDb = hostApp.readFile(filename);
    // cast yields null when the active view group id does not open to a view group, and in that
    // case no view is drawn.
    OdDgViewGroup pActiveVs = OdDgViewGroup.cast(pDb.getActiveViewGroupId().openObject());
    if (pActiveVs != null)
    {
      // The same active model is set up in every view; only the view element changes between
      // iterations.
      OdDgElementId idActiveGraphicView = pDb.getActiveModelId();

      OdDgElementIterator j = pActiveVs.createIterator();
      // A fixed device rectangle from 0 to 1000 on both axes, applied to each view through onSize
      // before its update.
      OdGsDCRect pRect = new OdGsDCRect(0, 1000, 0, 1000);
      for (; !j.done(); j.step())
      {
        try
        {
          OdDgView pView = OdDgView.cast(j.item().openObject());
          // Views whose visible flag is off are skipped, so only the views shown in the file
          // produce output.
          if ((pView != null) && (pView.getVisibleFlag()))
          {
            OdGiContextForDgDatabase pDummyCtx = OdGiContextForDgDatabase.createObject(pDb, pView);
            // The device returned by setupModelView replaces pDevice and is the one that is sized
            // and updated for this view.
            pDevice = OdGsDeviceForDgModel.setupModelView(idActiveGraphicView, j.item(), pDevice, pDummyCtx);
            pDevice.onSize(pRect);

            System.out.println("pDevice.update()");  
            // update drives vectorization; the device's views and vectorizer print the element and
            // geometry trace during this call.
            pDevice.update();
          }
        }
        catch (UnsatisfiedLinkError e)
        {
          // A link error in one view is printed and the loop moves on to the next view instead of
          // ending the program.
          System.out.println("Error" + "\n" + e.getMessage());
          e.printStackTrace();
        }
      }
    }

    // Collected native objects are freed before the graphics system and the runtime are shut down,
    // in the reverse order of start-up.
    Helpers.freeAllNativeObjects(); 
    Globals.odgsUninitialize();
    Globals.odrxUninitialize();   
  }
  
  static {
    // Runs when the class is initialized, before main, so both native libraries are loaded before
    // any wrapper class is touched.
    try {
        System.loadLibrary("TeighaJavaCore");
        System.loadLibrary("TeighaJavaDgn");
    } catch (UnsatisfiedLinkError e) {
        System.out.println("Native code library failed to load. See the chapter on Dynamic Linking Problems in the SWIG Java documentation for help.\n" + e);
        e.printStackTrace();
      // Without the native libraries no wrapper call can succeed, so the process exits with status
      // 1.
      System.exit(1);
    }
  }
  
  /**
   * Geometry conveyor sink that prints every primitive it receives between Start and End lines; at
   * Maximal_Simplification it also passes the primitive to the base simplifier, whose reduced
   * output comes back through polylineOut and polygonOut and is printed nested under a Reduced
   * heading.
   */
  public static class OdGiConveyorGeometryDumper extends OdGiGeometrySimplifier  
{
  /**
   * The dumper is shared with the device, so indentation set by element and trait output also
   * applies to geometry output.
   */
  public OdGiConveyorGeometryDumper(OdGiDumper outputContext)
  {
    m_pdumper = outputContext;
    
    // By default every primitive is also printed in its reduced form.
    m_dumpLevel = Simplification.Maximal_Simplification;   
  }
  
  /**
   * Returns one of the Simplification constants; any value other than Maximal_Simplification
   * suppresses the reduced output.
   */
  public int getDumpLevel() 
  { 
    return m_dumpLevel;
  }
  
  /**
   * Can be switched between primitives; each Proc method reads the level when it runs.
   */
  public void setDumpLevel(int dumpLevel)
  {
    m_dumpLevel = dumpLevel;
  }
  
  /**
   * Prints the transform and the segment range; the polyline itself is printed only through its
   * reduced form.
   */
  public void plineProc(OdGiPolyline polyline, OdGeMatrix3d xfm, long fromIndex, long numSegs)
  {
    m_pdumper.output("Start plineProc");
    m_pdumper.pushIndent();
    m_pdumper.output("Xform", xfm);
    m_pdumper.output("fromIndex", "" + fromIndex);
    m_pdumper.output("numSegs", "" + numSegs);
    // The extra push keeps the reduced primitives one level deeper than the parameters of the
    // primitive they came from.
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced pline data");
      m_pdumper.pushIndent();
      
      super.plineProc(polyline, xfm, fromIndex, numSegs);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End plineProc"); 
  }
  
  /**
   * Receives the simplifier's reduced line output, so at maximal level these blocks appear inside
   * the Reduced sections of other primitives.
   */
  public void polylineOut(OdGePoint3d[] pVertexList)
  {
    m_pdumper.output("Start polyline");
    m_pdumper.pushIndent();
    m_pdumper.output("numPoints", "" + pVertexList.length);
    m_pdumper.output(pVertexList);
    m_pdumper.popIndent();
    m_pdumper.output("End polyline");      
  }
  
  /**
   * Prints only the vertices; the normal passed with the reduced polygon is not shown.
   */
  public void polygonOut(OdGePoint3d[] pVertexList, OdGeVector3d pNormal)
  {
    m_pdumper.output("Start polygon");
    m_pdumper.pushIndent();
    m_pdumper.output("numPoints", "" + pVertexList.length);
    m_pdumper.output(pVertexList);
    m_pdumper.popIndent();
    m_pdumper.output("End polygon");  
  }
  
  /**
   * A null or zero-length vector is printed as Null, so an absent normal or extrusion and a zero
   * vector look the same in the trace.
   */
  static String toString(OdGeVector3d v)
  {
    String s = "Null"; 
    if ((v != null) && (v.isZeroLength() == false))
      s = "[ " + v.getX() + " " + v.getY() + " " + v.getZ() + "]";  
    
    return s;
  }
  
  /**
   * Prints normal, extrusion, sub-entity marker and all vertices before the optional reduced form.
   */
  public void polylineProc(OdGePoint3d[] pVertexList, OdGeVector3d pNormal, OdGeVector3d pExtrusion, long lBaseSubEntMarker)
  {
    m_pdumper.output("Start polylineProc");
    m_pdumper.pushIndent();
    m_pdumper.output("normal", toString(pNormal));
    m_pdumper.output("extrusion", toString(pExtrusion));
    m_pdumper.output("baseSubEntMarker", "" + lBaseSubEntMarker);
    m_pdumper.output("numPoints", "" + pVertexList.length);
    m_pdumper.output(pVertexList);
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced polyline data");
      m_pdumper.pushIndent();
      
      super.polylineProc(pVertexList, pNormal, pExtrusion, lBaseSubEntMarker);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End polylineProc"); 
  }
  
  /**
   * Same layout as polylineProc, without a sub-entity marker.
   */
  public void polygonProc(OdGePoint3d[] pVertexList, OdGeVector3d pNormal, OdGeVector3d pExtrusion)
  {
    m_pdumper.output("Start polygonProc");
    m_pdumper.pushIndent();
    m_pdumper.output("normal", toString(pNormal));
    m_pdumper.output("extrusion", toString(pExtrusion));
    m_pdumper.output("numPoints", "" + pVertexList.length);
    m_pdumper.output(pVertexList);
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced polygon data");
      m_pdumper.pushIndent();
      
      super.polygonProc(pVertexList, pNormal, pExtrusion);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End polygonProc"); 
  }
  
  /**
   * Unlike the vector form, this has no null check, so a null point throws.
   */
  static String toString(OdGePoint3d p)
  {
    return "[ " + p.getX() + " " + p.getY() + " " + p.getZ() + "]"; 
  }
  
  String toString(OdGePoint2d p)
  {
    return "[ " + p.getX() + " " + p.getY() + "]"; 
  }

  /**
   * Prints the center form of a circle; the three-point overload below converts to this form.
   */
  public void circleProc(OdGePoint3d center, double radius, OdGeVector3d normal, OdGeVector3d pExtrusion)
  {
    m_pdumper.output("Start circleProc");
    m_pdumper.pushIndent();
    m_pdumper.output("center", toString(center));
    m_pdumper.output("radius", "" + radius);
    m_pdumper.output("normal", toString(normal));
    m_pdumper.output("extrusion", toString(pExtrusion));
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced circle data");
      m_pdumper.pushIndent();
      
      super.circleProc(center, radius, normal, pExtrusion);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End circleProc"); 
  }
  
  /**
   * Builds the circle through the three points and hands its center, radius and normal straight to
   * the base class's center form, so no Start/End circleProc block is printed for circles given by
   * three points.
   */
  public void circleProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint, OdGePoint3d thirdPoint, OdGeVector3d pExtrusion)
  {
    OdGeCircArc3d c = new OdGeCircArc3d(firstPoint, secondPoint, thirdPoint);
        
    super.circleProc(c.center(), c.radius(), c.normal(), pExtrusion);
  }
  
  /**
   * Angles are printed in radians as received; only ellipArcProc converts to degrees.
   */
  public void circularArcProc(OdGePoint3d center, double radius, OdGeVector3d normal, OdGeVector3d startVector, double sweepAngle, OdGiArcType arcType, OdGeVector3d pExtrusion)
  {
        m_pdumper.output("Start circularArcProc");
        m_pdumper.pushIndent();
        m_pdumper.output("center", toString(center));
        m_pdumper.output("radius", "" + radius);
        m_pdumper.output("normal", toString(normal));
        m_pdumper.output("startVector", toString(startVector));
        m_pdumper.output("sweepAngle", "" + sweepAngle);
        m_pdumper.output("arcType", "" + arcType);
        m_pdumper.output("extrusion", toString(pExtrusion));
        if (m_dumpLevel == Simplification.Maximal_Simplification)
        {
          m_pdumper.output("Reduced circularArc data");
          m_pdumper.pushIndent();
          
          super.circularArcProc(center, radius, normal, startVector, sweepAngle, arcType, pExtrusion);
          
          m_pdumper.popIndent();
        }
        m_pdumper.popIndent();
        m_pdumper.output("End circularArcProc"); 
  }
    
  /**
   * Unlike the three-point circle, this overload prints the three points itself and lets the base
   * class reduce the arc.
   */
  public void circularArcProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint, OdGePoint3d thirdPoint, OdGiArcType arcType, OdGeVector3d pExtrusion)
  {
    m_pdumper.output("Start circularArcProc");
    m_pdumper.pushIndent();
    m_pdumper.output("firstPoint", toString(firstPoint));
    m_pdumper.output("secondPoint", toString(secondPoint));
    m_pdumper.output("thirdPoint", toString(thirdPoint));
    m_pdumper.output("arcType", "" + arcType);
    m_pdumper.output("extrusion", toString(pExtrusion));
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced circularArc data");
      m_pdumper.pushIndent();
      
      super.circularArcProc(firstPoint, secondPoint, thirdPoint, arcType, pExtrusion);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End circularArcProc"); 
     
  }

  /**
   * Prints the vertex grid, then per-edge, per-face and per-vertex attributes, then the optional
   * reduced form.
   */
  public void meshProc(MeshData meshData)
  {
    m_pdumper.output("Start meshProc");
    m_pdumper.pushIndent();
    m_pdumper.output("Rows", "" + meshData.NumRows);
    m_pdumper.output("Columns", "" + meshData.NumColumns);
    m_pdumper.pushIndent();
    // VertexList is read row by row with one running index, so for 2 rows and 3 columns the label
    // Vertex[2,1] (column first, then row) prints element 5.
    int iVertexList = 0;
    for (int irow = 0; irow < meshData.NumRows; irow++)
    {
      for (int icolumn = 0; icolumn < meshData.NumColumns; icolumn++)
      {
        m_pdumper.output("Vertex[" + icolumn + "," + irow + "]", toString(meshData.VertexList[iVertexList++]));
      }
    }
    m_pdumper.popIndent();
    m_pdumper.outputEdgeData(meshData.EdgeData);
    m_pdumper.outputFaceData(meshData.FaceData);
    m_pdumper.outputVertexData(meshData.VertexData);
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced shell data");
      m_pdumper.pushIndent();
      
      super.meshProc(meshData);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End meshProc");
    
  }
  
  /**
   * Faces is a flat list in which each count is followed by that many vertex indices; the loop
   * decodes it face by face before attributes and the reduced form are printed.
   */
  public void shellProc(ShellData shellData)
  {
    m_pdumper.output("Start shellProc");
    m_pdumper.pushIndent();
    m_pdumper.output("numVertices", "" + shellData.Points.length);
    m_pdumper.output(shellData.Points);
    int iFaceData = 0;
    int iFace = 0;
    int nConnects = 0;
    m_pdumper.output("Faces");
    m_pdumper.pushIndent();
    // For Faces = [3, 0, 1, 2, 4, 2, 3, 4, 5] this prints Face[0] {0 1 2} and Face[1] {2 3 4 5};
    // the list must end exactly after a face, or the index read runs past its end.
    while (iFaceData < shellData.Faces.length)
    {
      int nVertices = shellData.Faces[iFaceData++];
      // A negative count is printed by its absolute value, so for [-3, 4, 5, 6] the face prints as
      // {4 5 6} with no mark that its count was negative.
      if (nVertices < 0)
        nVertices *= -1;
      
      nConnects += nVertices;
      
      String s = "{";
      
      for (int i = 0; nVertices-- > 0; i++)
      {
        if (i != 0)
          s += " ";
        
        s += shellData.Faces[iFaceData++];
      }
      
      s += "}";
      
      m_pdumper.output("Face[" + iFace + "]", s);
      iFace++;
    }
    m_pdumper.popIndent();
    m_pdumper.outputEdgeData(shellData.EdgeData);
    m_pdumper.outputFaceData(shellData.FaceData);
    m_pdumper.outputVertexData(shellData.VertexData);
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced shell data");
      m_pdumper.pushIndent();
      
      super.shellProc(shellData);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End shellProc");
  }

  
  /**
   * Prints position, direction, up vector, the string, the raw flag, extrusion and the full text
   * style before the optional reduced form.
   */
  public void textProc(OdGePoint3d position, OdGeVector3d u, OdGeVector3d v, String message, boolean raw, OdGiTextStyle pStyle, OdGeVector3d pExtrusion)
  {
    m_pdumper.output("Start textProc");
    m_pdumper.pushIndent();
    m_pdumper.output("position", toString(position));
    m_pdumper.output("direction", toString(u));
    m_pdumper.output("upVector", toString(v));
    m_pdumper.output("msg", message);
    m_pdumper.output("raw", "" + raw);
    m_pdumper.output("Extrusion vector", toString(pExtrusion));
    m_pdumper.output(pStyle);
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced text data");
      m_pdumper.pushIndent();
      
      super.textProc(position, u, v, message,raw, pStyle, pExtrusion);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End textProc");    
  
  }
  
  /**
   * Prints the shape number in place of a string; the style is dumped the same way as for text.
   */
  public void shapeProc(OdGePoint3d position, OdGeVector3d u, OdGeVector3d v , int shapeNumber, OdGiTextStyle pStyle, OdGeVector3d pExtrusion)
  {
    m_pdumper.output("Start shapeProc");
    m_pdumper.pushIndent();
    m_pdumper.output("position", toString(position));
    m_pdumper.output("direction", toString(u));
    m_pdumper.output("upVector", toString(v));
    m_pdumper.output("shapeNumber", "" + shapeNumber);
    m_pdumper.output("Extrusion vector", toString(pExtrusion));
    m_pdumper.output(pStyle);
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced shape data");
      m_pdumper.pushIndent();
      
      super.shapeProc(position, u, v, shapeNumber, pStyle, pExtrusion);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End shapeProc");
  }
  
  /**
   * An xline is given by two points on it; both are printed as received.
   */
  public void xlineProc(OdGePoint3d firstPoint, OdGePoint3d secondPoint)
  {
    m_pdumper.output("Start xlineProc");
    m_pdumper.pushIndent();
    m_pdumper.output("firstPoint", toString(firstPoint));
    m_pdumper.output("secondPoint", toString(secondPoint));
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced xline data");
      m_pdumper.pushIndent();
      
      super.xlineProc(firstPoint, secondPoint);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End xlineProc"); 

  }
  
  /**
   * A ray is printed as a base point and a point it passes through.
   */
  public void rayProc(OdGePoint3d basePoint, OdGePoint3d throughPoint)
  {
    m_pdumper.output("Start rayProc");
    m_pdumper.pushIndent();
    m_pdumper.output("basePoint", toString(basePoint));
    m_pdumper.output("throughPoint", toString(throughPoint));
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced ray data");
      m_pdumper.pushIndent();
      
      super.rayProc(basePoint, throughPoint);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End rayProc");

  } 
  
  /**
   * Prints the curve's scalar properties, then knots, control points and fit points, each under
   * its own count heading and one indent deeper.
   */
  public void nurbsProc(OdGeNurbCurve3d nurbsCurve)
  {
    m_pdumper.output("Start nurbsProc");
    m_pdumper.pushIndent();
    
    m_pdumper.output("degree", "" + nurbsCurve.degree());
    m_pdumper.output("order", "" + nurbsCurve.order());
    m_pdumper.output("isClosed", "" + nurbsCurve.isClosed());
    m_pdumper.output("isRational", "" + nurbsCurve.isRational());
    m_pdumper.output("startParam", "" + nurbsCurve.startParam());
    m_pdumper.output("endParam", "" + nurbsCurve.endParam());
    
    m_pdumper.output("Knots", "" + nurbsCurve.numKnots());
    m_pdumper.pushIndent();
    for (int i = 0; i < nurbsCurve.numKnots(); i++)
    {
      m_pdumper.output("Knot[" + i + "]", "" + nurbsCurve.knotAt(i));
    }
    m_pdumper.popIndent();
    
    m_pdumper.output("Control points", "" + nurbsCurve.numControlPoints());
    m_pdumper.pushIndent();
    for (int i = 0; i < nurbsCurve.numControlPoints(); i++)
    {
      m_pdumper.output("Control point[" + i + "]", toString(nurbsCurve.controlPointAt(i))); 
    }
    m_pdumper.popIndent();
    
    m_pdumper.output("Fit points", "" + nurbsCurve.numFitPoints());
    m_pdumper.pushIndent();
    for (int i = 0; i < nurbsCurve.numFitPoints(); i++)
    {
      // getFitPointAt fills the point passed in, so a new point is created for each index.
      OdGePoint3d fitPoint = new OdGePoint3d();
      nurbsCurve.getFitPointAt(i, fitPoint);
      m_pdumper.output("Fit point[" + i + "]", toString(fitPoint));
    }
    m_pdumper.popIndent();
    
    // Weights are listed only for rational curves.
    if (nurbsCurve.isRational())
    {
      m_pdumper.output("Weights", "" + nurbsCurve.numWeights());
      m_pdumper.pushIndent();
      for (int i = 0; i < nurbsCurve.numWeights(); i++)
      {
        m_pdumper.output("Weight[" + i + "]", "" + nurbsCurve.weightAt(i));
      }
      m_pdumper.popIndent();
    }
    
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced nurbs data");
      m_pdumper.pushIndent();
      
      super.nurbsProc(nurbsCurve);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent();
    m_pdumper.output("End nurbsProc");
  }
  
  /**
   * Converts radians to degrees with a trailing d, for example pi/2 gives 90.0d.
   */
  String toDegreeString(double dRadians)
  {
    return "" + (dRadians * 180.0) / Math.PI + "d";
  }
  
  /**
   * Prints center, axes, radii and the start and end angles in degrees before the optional reduced
   * form.
   */
  public void ellipArcProc(OdGeEllipArc3d arc, OdGePoint3d[] pEndPointsOverrides, OdGiArcType arcType, OdGeVector3d pExtrusion)
  {
    m_pdumper.output("Start ellipArcProc");
    m_pdumper.pushIndent();
    m_pdumper.output("Center", toString(arc.center()));
    m_pdumper.output("Normal", toString(arc.normal()));
    m_pdumper.output("Major Radius", "" + arc.majorRadius());
    m_pdumper.output("Minor Radius", "" + arc.minorRadius());
    m_pdumper.output("Major Axis", toString(arc.majorAxis()));
    m_pdumper.output("Minor Axis", toString(arc.minorAxis()));
    m_pdumper.output("Start Angle", toDegreeString(arc.startAng()));
    m_pdumper.output("End Angle", toDegreeString(arc.endAng()));
    // When overrides are given, elements 0 and 1 are read as start and end point, so the array
    // must hold at least two points.
    if (pEndPointsOverrides != null)
    {
      m_pdumper.output("Start point ", toString(pEndPointsOverrides[0]));
      m_pdumper.output("End point ", toString(pEndPointsOverrides[1]));
    }
    m_pdumper.output("arcType", "" + arcType);
    m_pdumper.output("Extrusion vector", toString(pExtrusion));
    if (m_dumpLevel == Simplification.Maximal_Simplification)
    {
      m_pdumper.output("Reduced ellipArc data");
      m_pdumper.pushIndent();
      
      super.ellipArcProc(arc, pEndPointsOverrides, arcType, pExtrusion);
      
      m_pdumper.popIndent();
    }
    m_pdumper.popIndent(); 
    m_pdumper.output("End ellipArcProc"); 
  }
  
  /**
   * Only the placement, display parameters and the uv boundary are printed; there is no Reduced
   * section for raster images at either dump level.
   */
  public void rasterImageProc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiRasterImage pImage, OdGePoint2d[] uvBoundary, boolean transparency, double brightness, double contrast, double fade)
  {
    m_pdumper.output("Start rasterImageProc");
    m_pdumper.pushIndent();
    m_pdumper.output("origin", toString(origin));
    m_pdumper.output("u", toString(u));
    m_pdumper.output("v", toString(v));
    m_pdumper.output("transparency", "" + transparency);
    m_pdumper.output("brightness", "" + brightness);
    m_pdumper.output("contrast", "" + contrast);
    m_pdumper.output("fade", "" + fade);
    m_pdumper.output("uvBoundary");
    m_pdumper.pushIndent();
    for (int ivertex = 0; ivertex < uvBoundary.length; ivertex++)
      m_pdumper.output("Vertex[" + ivertex + "]", toString(uvBoundary[ivertex]));
    m_pdumper.popIndent();
    m_pdumper.popIndent();
    m_pdumper.output("End rasterImageProc");    
  }
  
  /**
   * Prints the placement and the two flags; there is no Reduced section for metafiles.
   */
  public void metafileProc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiMetafile pMetafile, boolean bDcAligned, boolean bAllowClipping)
  {
    m_pdumper.output("Start metafileProc");
    m_pdumper.pushIndent();
    m_pdumper.output("origin", toString(origin));
    m_pdumper.output("u", toString(u));
    m_pdumper.output("v", toString(v));
    m_pdumper.output("dcAligned", "" + bDcAligned);
    m_pdumper.output("allowClipping", "" + bAllowClipping);
    
    
    m_pdumper.popIndent();
    m_pdumper.output("End metafileProc");
  }
  
  /**
   * Shared with the owning device; every Proc method writes through it.
   */
  OdGiDumper   m_pdumper;
  int m_dumpLevel;
}

/**
 * Dump levels used by OdGiConveyorGeometryDumper; only Maximal_Simplification is tested by the
 * code, so any other value prints parameters alone.
 */
public static final class Simplification
{
  public static final int Maximal_Simplification = 1;
  public static final int Minimal_Simplification = 2;
}

/**
 * Output interface used by the geometry dumper and the device; implementations keep the indent
 * state that pushIndent and popIndent change.
 */
public static abstract class OdGiDumper 
{
  public abstract void output(String label, OdGeMatrix3d s);
  public abstract void output(String label);
  public abstract void output(String label, String s);  
  public abstract void output(OdGePoint3d[] points);
  public abstract void output(OdGiTextStyle style);
  
  public abstract void outputEdgeData(EdgeData edgeData);
  public abstract void outputFaceData(FaceData faceData);
  public abstract void outputVertexData(VertexData vertexData);
  public abstract void outputColors(short[] colors, String obj);
  public abstract void outputTrueColors(OdCmEntityColor[] colors, String obj);
  public abstract void outputIds(OdDbStub[] objectIds, String obj, String id);
  public abstract void outputSelectionMarkers(long[] markers, String obj);
  public abstract void outputVisibility(byte[] visibility, String obj);
  
  public abstract void pushIndent();
  public abstract void popIndent();
}

/**
 * Writes every line to standard output, prefixed by as many spaces as the current indent level.
 */
public static class OdGiDumperImpl extends OdGiDumper 
{
  /**
   * Prints the four rows of the matrix as four lines, with the label only on the first; a null
   * matrix prints as an empty pair of brackets.
   */
  public void output(String label, OdGeMatrix3d mat)
  { 
    if (mat != null)
    {
      for (int i = 0; i < 4; i++)
      {
        // Rows after the first get an empty label, so the dot padding lines them up under the
        // first row's value.
        String d = i != 0 ? "" : label;
        String s = "[";
        for (int j = 0; j < 4; j++)
        {
          if (j != 0)
            s += " ";
          s += mat.GetItem(i,j);
        }
        s += "]";
        output(d, s);
      }
    }
    else
    {
      output(label, "[]");
    }
  }

  /**
   * Builds the prefix from m_indentLevel spaces; a zero or negative level gives no prefix.
   */
  public void output(String s)
  {
    String prefix = "";
    for (int i = 0; i < m_indentLevel; i++)
    {
      prefix += ' ';
    }
    System.out.println(prefix + s);
  }

  /**
   * Pads label and value with dots so values line up at column 38, counting the indent.
   */
  public void output(String label, String value)
  {  
    String dotstr = ". . . . . . . . . . . . . . . . . . . . . . . . . . . . . . ";
    String s = label;
    int width = 38;
    // With an empty value only the label is printed, with no dots.
    if (!"".equals(value))
    {
      // For label numPoints at indent 4, nSpace is 38 - (9 + 4) = 25, so the first 25 characters
      // of the dot string sit between label and value; when label and indent fill the width, the
      // line starts with > and a single space separates label and value.
      int nSpace = width - (label.length() + m_indentLevel);
      if (nSpace > 0)
        s = label + dotstr.substring(0, nSpace) + value;
      else
        s = ">" + label + " " + value;
    }
    
    output(s);
  }

  /**
   * Prints each point as an indexed line one level deeper than the caller.
   */
  public void output(OdGePoint3d[] pVertexList)
  {
    pushIndent();
    for (int i = 0; i < pVertexList.length; i++)
      output("Vertex[" + i + "] (" + pVertexList[i].getX() + ", " + pVertexList[i].getY() + ", " + pVertexList[i].getZ() + ")");
    popIndent();
  }


  String shortenPath(String relFileRef)
  {
    return shortenPath(relFileRef, 40);
  }

  /**
   * Shortens a path to at most maxLength characters by replacing part of the directory with ...
   * and keeping the part from the last backslash on.
   */
  String shortenPath(String relFileRef, int maxLength)
  {
    String fname = relFileRef;
    if (fname.length() <= maxLength)
    {
      return fname;
    }

    fname = "";
    
    // Only backslash counts as a separator here; a path with forward slashes takes the
    // no-separator branch.
    int chLast = relFileRef.lastIndexOf('\\');

    if (chLast >= 0)
    {
      String pszTail = relFileRef.substring(chLast);
      // For a 50-character path with its last backslash at 30 and maxLength 40, dirLen is 30 - 3 -
      // 10 = 17, so the result is the first 17 characters, ..., and the 20-character tail, 40 in
      // all.
      int dirLen = chLast - 3 - (relFileRef.length() - maxLength);
      if (chLast > 3 && dirLen >= 1)
      {
        fname = relFileRef.substring(0, dirLen);
        fname += "...";
        fname += pszTail;
      }
      else
      {
        fname = "...";
        fname += pszTail;
      }
      // A tail too long for the limit is itself cut to maxLength - 3 characters plus ..., so the
      // result never exceeds maxLength.
      if (fname.length() > maxLength)
      {
        fname = fname.substring(0, maxLength - 3);
        fname += "...";
      }
    }
    else
    {
      // With no backslash the path is cut to maxLength - 3 characters and ... is appended.
      fname = relFileRef.substring(0, maxLength - 3);
      fname += "...";
    } 

    return fname;  
  }

  String toDegreeString(double dRadians)
  {
    return "" + (dRadians * 180.0) / Math.PI + "d";  
  }

  /**
   * Prints the style's font data, then the common size, scale and flag fields, all one level
   * deeper than the Text Style heading.
   */
  public void output(OdGiTextStyle pStyle)
  {
    output("Text Style");
    pushIndent();
    // TrueType styles print typeface and font attributes from the out-parameter arrays; other
    // styles print the shortened font and big-font file names.
    if (pStyle.isTtfFont())
    {   
      String pszTypeface = "";
      boolean[] bBold = new boolean[1], bItalic = new boolean[1];
      int[] nCharSet = new int[1];
      int[] nPitchAndFamily = new int[1];      
      pStyle.font(pszTypeface, bBold, bItalic, nCharSet, nPitchAndFamily);

      output("Typeface", pszTypeface);
      output("Character Set", "" + nCharSet[0]);
      output("Bold", "" + bBold[0]);
      output("Italic", "" + (bItalic[0]));
      output("Font Pitch and Family", "" + (nPitchAndFamily[0]));    
    }
    else
    {
      output("Filename", shortenPath(pStyle.ttfdescriptor().fileName()));
      output("BigFont Filename", shortenPath(pStyle.bigFontFileName()));
    }
    output("Shape File", "" + pStyle.isShape());
    output("Text Height", "" + pStyle.textSize());
    output("Width Factor", "" + pStyle.xScale());
    output("Obliquing Angle", toDegreeString(pStyle.obliquingAngle()));
    output("Tracking Percentage", "" + pStyle.trackingPercent());
    output("Backwards", "" + pStyle.isBackward());
    output("Vertical", "" + pStyle.isVertical());
    output("Upside Down", "" + pStyle.isUpsideDown());
    output("Underlined", "" + pStyle.isUnderlined());
    output("Overlined", "" + pStyle.isOverlined());
    popIndent();   
  }
  
  /**
   * Each attribute array is printed only when present; a null EdgeData prints nothing.
   */
  public void outputEdgeData(EdgeData edgeData)
  {
    if (edgeData != null)
    {
      outputColors(edgeData.Colors, "Edge");
      outputTrueColors(edgeData.TrueColors, "Edge");
      outputIds(edgeData.LayerIds, "Edge", "Layers");
      outputIds(edgeData.LinetypeIds, "Edge", "Linetypes");
      outputSelectionMarkers(edgeData.SelectionMarkers, "Edge");
      outputVisibility(edgeData.Visibilities, "Edge");            
    }  
  }
  
  /**
   * Face data has no linetype list; the other arrays are printed as for edges.
   */
  public void outputFaceData(FaceData faceData)
  {
    if (faceData != null)
    {
      outputColors(faceData.Colors, "Face");
      outputTrueColors(faceData.TrueColors, "Face");
      outputIds(faceData.LayerIds, "Face", "Layers");
      outputSelectionMarkers(faceData.SelectionMarkers, "Face");
      outputVisibility(faceData.Visibilities, "Face");            
    }
  }
  
  /**
   * The whole block, including vertex true colors, runs only when normals are present; the
   * orientation flag prints as ??? when it matches none of the three cases.
   */
  public void outputVertexData(VertexData vertexData)
  {
    if ((vertexData != null) && (vertexData.Normals != null))
    {
      String s = "???";
      switch (vertexData.orientationFlag)
      {
      case kOdGiNoOrientation:
        s = "kOdGiNoOrientation";
        break;
      case kOdGiClockwise:
        s = "kOdGiClockwise";
        break;
      case kOdGiCounterClockwise:
        s = "kOdGiCounterClockwise ";
        break;
      }
      output("Vertex Orientation Flag", s); 
      
      output("Vertex Normals");
      pushIndent();
      for (int i = 0; i < vertexData.Normals.length; i++)
      {
        output("Vertex[" + i + "]", OdGiConveyorGeometryDumper.toString(vertexData.Normals[i]));
      }
      popIndent();   
      
      outputTrueColors(vertexData.TrueColors, "Vertex");
    }
  }
  
  /**
   * Index colors are printed as ACI followed by the raw value.
   */
  public void outputColors(short[] pColors, String object)
  {
    if (pColors != null)
    {
      output(object + " Colors");
      pushIndent();
      for (int i = 0; i < pColors.length; i++)
      { 
        output(""+ object + "[" + i + "]", "ACI " + pColors[i]);      
      }
      popIndent(); 
    }
  }
  
  /**
   * The checks run in a fixed order, so a color that is by layer is reported as ByLayer before any
   * index or RGB test; ACI and DGN index colors share the ACI label, and a color matching no test
   * prints as ???.
   */
  String toString(OdCmEntityColor color)
  {
    String s = "???"; 
    
    if (color.isByLayer())
      s = "ByLayer";
    else if (color.isByBlock())
      s = "ByBlock";
    else if (color.isForeground())
      s = "Foreground";
    else if (color.isNone())
      s = "None";
    else if (color.isByACI() || color.isByDgnIndex())
      s = "ACI " + color.colorIndex();
    else if (color.isByColor())
      s =  "ByColor r" + color.red() + ":g" + color.green() + ":b" + color.blue();
    
    return s;
  }
  
  public void outputTrueColors(OdCmEntityColor[] pColors, String object)
  {
    if (pColors != null)
    {
      output(object + " TrueColors");
      pushIndent();
      for (int i = 0; i < pColors.length; i++)
      {
        output("" + object + "[" + i + "]", toString(pColors[i]));
      }
      popIndent();
    }
  }
  
  String toString(OdRxClass t)
  {
    return "<" + t.name() + ">";
  }
  
  /**
   * Null and erased ids are reported without opening; otherwise the element is opened and printed
   * by its table record name, or by its class name in angle brackets when it is not a table
   * record.
   */
  String toString(OdDgElementId id)
  {
    if (id.isNull())
      return "Null";
    
    if (id.isErased())
      return "Erased";
    
    OdDgElement s = id.safeOpenObject();
     
    OdDgTableRecord pt = OdDgTableRecord.cast(s);
    
    if (null != pt)
      return pt.getName();
    else
      return toString(s.isA());  
  }
  
  /**
   * Each raw stub is wrapped as an element id so it can be opened and named by toString.
   */
  public void outputIds(OdDbStub[] pIds, String object, String id)
  {
    if (pIds != null)
    {
      output(object + " " + id);
      pushIndent();
      for (int i = 0; i < pIds.length; i++)
      {
        OdDgElementId o = new OdDgElementId(pIds[i]); 
        output(""+ object + "[" + i + "]", toString(o));
      }
      popIndent();
    }
  }
  
  public void outputSelectionMarkers(long[] pMarkers, String object)
  {
    if (pMarkers != null)
    {
      output(object + " Selection Markers");
      pushIndent();
      for (int i = 0; i < pMarkers.length; i++)
      {
        output("" + object + "[" + i + "]", "" + pMarkers[i]);
      }
      popIndent();
    }
  }
  
  /**
   * Each byte is mapped through the visibility enum; values outside the three listed cases print
   * as ???.
   */
  public void outputVisibility(byte[] pVisibility, String object)
  {
    if (pVisibility != null)
    {
      output(object + " Visibility");
      pushIndent();
      for (int i = 0; i < pVisibility.length; i++)
      {
        String sVisibility = "???";
        switch (OdGiVisibility.swigToEnum(pVisibility[i]))
        {
        case kOdGiInvisible:
          sVisibility = "kOdGiInvisible";
          break;
        case kOdGiVisible:
          sVisibility = "kOdGiVisible";
          break;
        case kOdGiSilhouette:
          sVisibility = "kOdGiSilhouette";
          break;
        }
        output("" + object + "[" + i + "]", sVisibility);
      }
      popIndent();
    }
  }
  
  /**
   * Every push must be matched by a pop, or all later lines stay shifted by two spaces per
   * unmatched push.
   */
  public void pushIndent()
  {
    m_indentLevel += 2;
  }
  
  public void popIndent()
  {
    m_indentLevel -= 2;
  }

  int m_indentLevel = 0;
}



/**
 * Owns the shared dumper and geometry dumper, creates one view and one vectorizer per createView
 * call, and prints the colors, line widths and fill modes its vectorizers report.
 */
public static class ExGsSimpleDevice extends OdGsBaseVectorizeDevice
{
  public ExGsSimpleDevice()
  {
    m_pDumper = new OdGiDumperImpl();  
    m_pDestGeometry = new OdGiConveyorGeometryDumper(m_pDumper);
  }
  
  /**
   * Releases views first, then the geometry dumper, then the base device, and nulls the fields so
   * a second call skips what is already gone.
   */
  public  synchronized void delete()    
  {
    if (views != null)
    {
      for (ExSimpleView view : views)
      {
        view.delete();
      }
      views = null;
    }
    m_pDumper = null;
    
    if (m_pDestGeometry != null)
    {
      m_pDestGeometry.delete();
      m_pDestGeometry = null;
    }
    super.delete();
  }
  
  /**
   * Links the new vectorizer and view to each other, registers the view for deletion and points
   * the vectorizer's output at the shared geometry dumper, so all views feed one trace.
   */
  public OdGsView createView(OdGsClientViewInfo pInfo, boolean enableLayout) 
  {
    ExSimpleVectorizer v = new ExSimpleVectorizer(this);
    ExSimpleView pView = new ExSimpleView(this);
    v._view = pView;
    
    v.setUp(pView);
    views.add(pView);
    pView.init(this, pInfo, enableLayout);   
    
    // Set after init so every primitive this vectorizer emits reaches OdGiConveyorGeometryDumper.
    v.output().setDestGeometry(m_pDestGeometry);
    
    return v.gsView();
  }
  
  public OdGiConveyorGeometry destGeometry()
  {
    return m_pDestGeometry;
  }
  
  public OdGiDumper dumper()
  {
    return m_pDumper;
  }
  
  /**
   * Keeps only the lowest 8 bits of the value.
   */
  long LOBYTE(long w) 
  {        
    return (w & 0x000000FF);
  }
  
  /**
   * Red is read from the low byte, green from the next and blue from the third, so 0x00332211
   * prints as r17:g34:b51.
   */
  long GetRValue(long rgb) 
  {         
    return LOBYTE(rgb); 
  }
  
  long GetGValue(long rgb) 
  {        
    return LOBYTE(rgb >> 8); 
  }
  
  long GetBValue(long rgb) 
  {        
    return LOBYTE(rgb >> 16); 
  }
  
  /**
   * Prints a packed RGB value as three decimal channels.
   */
  public void draw_color(long rgb_color)
  {
    String s = "r" + GetRValue(rgb_color) + ":g" + GetGValue(rgb_color) + ":b" + GetBValue(rgb_color);
    dumper().output("draw_color", s);
  }
  
  /**
   * Prints the channels of an entity color directly, without the byte unpacking above.
   */
  public void draw_color(OdCmEntityColor color)
  {
    String s =  "r" + color.red() + ":g" + color.green() + ":b" + color.blue();
    dumper().output("draw_color", s);
  }
  
  public void draw_color_index(int colorIndex)
  {
    dumper().output("draw_color_index", Integer.toString(colorIndex));
  }
  
  public void draw_lineWidth(int lineWeight, int pixelLineWidth)
  {
    dumper().output("draw_lineWidth");
    dumper().pushIndent();
    dumper().output("weight", "" + lineWeight);
    dumper().output("pixelLineWidth", "" + pixelLineWidth);
    dumper().popIndent();
  }
  
  /**
   * Only FillAlways and FillNever are printed; any other fill type produces no line.
   */
  public void draw_fill_mode(OdGiFillType fillType)
  {
    switch (fillType) 
    {
      case kOdGiFillAlways :
        dumper().output("draw_fill_mode", "FillAlways");
        break;
      case kOdGiFillNever :
        dumper().output("draw_fill_mode", "FillNever");
        break;
      default:
        break;
    }
  }

  /**
   * Called at the start of each view's vectorization so the simplifier uses that view's deviation
   * for its reduced output.
   */
  public void setupSimplifier(OdGiDeviation deviation)
  {
    m_pDestGeometry.setDeviation(deviation);
  }
  OdGiDumper  m_pDumper;
  OdGiConveyorGeometryDumper  m_pDestGeometry;
  /**
   * Views created by createView, kept so delete can release them.
   */
  List<ExSimpleView> views = new ArrayList<ExSimpleView>();
}

/**
 * View that hands out its single vectorizer and reports owner-drawn content through the device's
 * dumper.
 */
public static class ExSimpleView extends OdGsBaseVectorizeView
{
  OdGiClipBoundary m_eyeClip = new OdGiClipBoundary(); 
  ExGsSimpleDevice _device = null;
  public ExSimpleVectorizer _vect = null;
  
  public  synchronized void delete()
  {
    _device = null;
    super.delete();
  }

  public ExSimpleView(ExGsSimpleDevice pDev)
  {
    _device = pDev;
  }
  
  /**
   * The same vectorizer is returned whether or not the request is for selection.
   */
  protected OdGsBaseVectorizer getVectorizer(boolean forSelect)
  {
    return _vect;
  }   

  public OdGsDevice device()
  {
    return _device;
  }

  /**
   * Maps origin and axes through the vectorizer's eye-to-output transform; the mapped values are
   * printed only in 2D optimized mode, and other modes print just the heading.
   */
  public void ownerDrawDc(OdGePoint3d origin, OdGeVector3d u, OdGeVector3d v, OdGiSelfGdiDrawable pDrawable, boolean dcAligned, boolean allowClipping)  
  {
    OdGeMatrix3d tmat = _vect.eyeToOutputTransform();
    OdGePoint3d xo = new OdGePoint3d(Globals.multiply(tmat, origin));
    OdGeVector3d xu = new OdGeVector3d(Globals.multiply(tmat, u));
    OdGeVector3d xv = new OdGeVector3d(Globals.multiply(tmat, v));  
    OdGiDumper dumper = _device.dumper();
    dumper.output("ownerDrawDc");
    if (mode() == OdGsView.RenderMode.k2DOptimized)
    {
      dumper.pushIndent();
      dumper.output("origin xformed", "" + xo);
      dumper.output("u xformed", "" + xu);
      dumper.output("v xformed", "" + xv);
      dumper.output("dcAligned", "" + dcAligned);
      dumper.output("allowClipping", "" + allowClipping);    
      dumper.popIndent();
    }
  }

  /**
   * Nothing is released here; the vectorizer stays linked to this view.
   */
  protected void releaseVectorizer(OdGsBaseVectorizer vect) 
  {
  } 
}

/**
 * Drives the drawing of one view: brackets each element in Start/End lines, sends trait changes to
 * the device and clips output to the view's field.
 */
public static class ExSimpleVectorizer extends OdGsBaseVectorizer 
{
  ExGsSimpleDevice _device = null;
  public ExSimpleView _view = null;
 
  public  synchronized void delete()
  {
    if (m_eyeClip != null)
    {
      m_eyeClip.delete();
      m_eyeClip = null;
    }
    super.delete();
  }
  
  /**
   * m_eyeClip is created by its field initializer before this body runs, so its boundary flag can
   * be set here.
   */
  public ExSimpleVectorizer(ExGsSimpleDevice pDev) 
  {
    _device = pDev;
    
    m_eyeClip.setM_bDrawBoundary(false);
  }

  /**
   * _vect is set before the base setup so the view's getVectorizer returns this vectorizer from
   * then on.
   */
  public void setUp(OdGsViewImpl pView) 
  {
    ((ExSimpleView)pView)._vect = this;
    super.setUp(pView);
  }
  

  /**
   * The base pass starts first; then the device's simplifier takes its deviation from this view's
   * draw context.
   */
  public void beginViewVectorization()
  {
    super.beginViewVectorization();
    _device.setupSimplifier(drawContext().eyeDeviation());
  }
  
  public OdGsView gsView() 
  { 
    return _view;
  }

  /**
   * Every drawable passed in must be an OdDgElement; any other type throws ClassCastException at
   * the cast.
   */
  public void draw(OdGiDrawable pDrawable)
  {
    OdDgElement pEntity = (OdDgElement)pDrawable;
    
    _device.dumper().output("");
    String type = "<" + pEntity.isA().name() + ">";
    // Database-resident elements are labeled by their handle, others by a fixed text, and the same
    // label closes the block.
    String id = pEntity.isDBRO() ? pEntity.elementId().getHandle().ascii() : "non-DbResident";
    _device.dumper().output("Start Drawing " + type, id);
    
    // Output from the base draw, including geometry and traits, is nested one level under the
    // element's Start line.
    _device.dumper().pushIndent();
    super.draw(pDrawable);
    _device.dumper().popIndent();
    
    _device.dumper().output("End Drawing " + type, id); 
  }

  /**
   * Always false, so a regeneration always runs to the end.
   */
  public boolean regenAbort()
  {
    return false;
  }

  /**
   * Returns a fixed 0.8 for every deviation type and point.
   */
  public double deviation(OdGiDeviationType type, OdGePoint3d pointOnCurve)
  {
    return 0.8;
  }
  /**
   * An RGB true color is printed as RGB; any other true color falls back to the color index, then
   * line width in weight and pixels and the fill mode are printed.
   */
  public void onTraitsModified()
  {
    OdGiSubEntityTraitsData trts = effectiveTraits();
    
    if (trts.trueColor().isByColor())
      _device.draw_color(trts.trueColor());
    else
      _device.draw_color_index(trts.color());
    
    int lineWeight = trts.lineWeight();
    _device.draw_lineWidth(lineWeight, view().lineweightToPixels(lineWeight));
    _device.draw_fill_mode(trts.fillType());
  }

  /**
   * Sets the draw context and output transform, pushes a clip boundary around the base update and
   * pops it afterwards, so the clip applies only to this update.
   */
  public void updateViewport()
  {
    System.out.println("updateViewport()");
    // The geometry dumper gets the draw context before the base update so primitives emitted
    // during it can use it.
    _device.m_pDestGeometry.setDrawContext(drawContext());
    
    // The eye-to-screen matrix is inverted in place and stored as the eye-to-output transform that
    // ownerDrawDc reads.
    OdGeMatrix3d m = _view.eyeToScreenMatrix();
    m.inverse();
 
    setEyeToOutputTransform(m);
    
    // Rectangular clip in normalized device coords    
    m_eyeClip.setM_bClippingFront(_view.isFrontClipped());
    m_eyeClip.setM_bClippingBack(_view.isBackClipped());
    m_eyeClip.setM_dFrontClipZ(_view.frontClip());
    m_eyeClip.setM_dBackClipZ(_view.backClip());
    m_eyeClip.setM_vNormal(viewDir()); // The plane normal to the world coordinate system where the boundary is defined (vpn)
    m_eyeClip.setM_ptPoint(_view.target()); // point on the plane (use xlate as well).
    
    OdGePoint2dArray arrPoints = new OdGePoint2dArray();
    arrPoints.clear();
    
    // The clip rectangle is centered on the origin and spans the field, so a field 10 wide and 6
    // high gives corners (-5, -3) and (5, 3).
    OdGeVector2d vOffset = new OdGeVector2d(_view.fieldWidth()/2, _view.fieldHeight()/2);
    arrPoints.add(OdGePoint2d.getKOrigin().subtract(vOffset));
    arrPoints.add(OdGePoint2d.getKOrigin().add(vOffset));
    m_eyeClip.setM_Points(arrPoints);
    
    // The rectangle is given in eye space, so the clip space transform is the world-to-eye
    // transform.
    m_eyeClip.setM_xToClipSpace(getWorldToEyeTransform());
    pushClipBoundary(m_eyeClip);    
    
    super.updateViewport();
    
    // Popped right after the base update so the boundary is not left on the clip stack for later
    // updates.
    popClipBoundary();

  }
  /**
   * Created with the vectorizer, filled anew in each updateViewport and released in delete.
   */
  OdGiClipBoundary m_eyeClip = new OdGiClipBoundary();
}

}
