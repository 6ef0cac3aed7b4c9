/*
 * Checks the ExDgnVectorizeJava sample by its printed dump. Most tests write element lines to a
 * temporary file, run main on that path with System.out redirected into a buffer, then match exact
 * substrings, count repeated blocks or check how the output ends. Other tests build
 * OdGiDumperImpl, ExGsSimpleDevice or OdGiConveyorGeometryDumper directly and call one method. One
 * test starts a second JVM to read main's exit status. Because capture swaps the process-wide
 * System.out, anything another thread prints during a capture lands in the same buffer.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.opendesign.core.Globals;
import com.opendesign.core.OdCmEntityColor;
import com.opendesign.core.OdDbStub;
import com.opendesign.core.OdGePoint3d;
import com.opendesign.tg.OdDgDatabase;
import com.opendesign.tg.OdExDgnHostAppServices;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

public class ExDgnVectorizeJavaTest
{
  /**
   * Runs the code with System.out pointed at an in-memory buffer and returns what it printed,
   * decoded with the default charset. The old stream is put back in finally, so when run throws,
   * as main does for unreadable input, the exception still propagates, the partial output is
   * dropped and later tests print to the real console again.
   */
  static String capture(Runnable run)
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try
    {
      run.run();
    }
    finally
    {
      System.setOut(out);
    }
    return buffer.toString();
  }

  /**
   * Writes the lines to a new temporary file that the JVM deletes on exit, joined by \n with no
   * final newline, and returns its path; each call makes its own file.
   */
  static String file(String... lines) throws Exception
  {
    File f = File.createTempFile("elements", ".txt");
    f.deleteOnExit();
    Files.write(f.toPath(), String.join("\n", lines).getBytes());
    return f.getPath();
  }

  static String run(String... lines) throws Exception
  {
    String path = file(lines);
    return capture(() -> ExDgnVectorizeJava.main(new String[] { path }));
  }

  /**
   * Uses each part as its own failure message, so a failing run names the missing text.
   */
  static void has(String out, String... parts)
  {
    for (String part : parts)
      assertTrue(part, out.contains(part));
  }

  /**
   * Counts non-overlapping occurrences as split pieces minus one. The limit -1 keeps trailing
   * empty pieces, so a match at the very end is counted, and Pattern.quote makes dots and brackets
   * literal. Example: count("abab", "ab") splits into three empty pieces and gives 2.
   */
  static int count(String text, String part)
  {
    return text.split(Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void noArgumentPrintsUsage()
  {
    String out = capture(() -> ExDgnVectorizeJava.main(new String[0]));
    has(out, "TeighaJava sample program");
    assertTrue(out.endsWith("Usage: ExDgnVectorize <srcfilename>\n"));
  }

  @Test
  public void missingNativeLibrariesEndWithStatusOne() throws Exception
  {
    // Starts a fresh JVM with the same classpath and no arguments, since an exit status can only
    // be read from a separate process; stderr is merged so the message is seen whichever stream it
    // goes to.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "ExDgnVectorizeJava")
      .redirectErrorStream(true).start();
    // All output is read before waitFor, so the child cannot stall on a full pipe while the test
    // waits for it.
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(1, p.waitFor());
    assertTrue(out.startsWith("Native code library failed to load"));
  }

  @Test
  public void dumpsLinesAndShapesOfEachVisibleView() throws Exception
  {
    // Views A and C are on and B is off. The line has two 3D points and the linestring and shape
    // three each, all followed by key=value settings.
    String out = run("view A on 0 0 100 100", "view B off 0 0 10 10", "view C on 0 0 50 50",
      "line 0 0 0 1 1 0 color=3 weight=50", "linestring 0 0 0 1 0 0 1 1 5 color=255:128:0", "shape 0 0 0 2 0 0 2 2 0 fill=always");
    has(out, "ExDgnDump developed using DGN SDK stand-in ver 1.0");
    // Expects three updateViewport calls and three copies of the model block with its line, but
    // only two pDevice.update() calls.
    assertEquals(2, count(out, "pDevice.update()"));
    assertEquals(3, count(out, "updateViewport()"));
    assertEquals(3, count(out, "Start Drawing <OdDgModel>. . . . . . .2\n  \n  Start Drawing <OdDgLine3d>. . . . . 6\n"
      + "    draw_color_index. . . . . . . . . 3\n    draw_lineWidth\n      weight. . . . . . . . . . . . . 50\n"
      + "      pixelLineWidth. . . . . . . . . 2\n    draw_fill_mode. . . . . . . . . . FillNever\n    Start polylineProc\n"));
    // Color 255:128:0 prints as r255:g128:b0. The line, given no fill setting, dumps FillNever,
    // while fill=always gives FillAlways. The shape's points (0,0,0), (2,0,0), (2,2,0) turn
    // counterclockwise in the xy-plane, so its normal is +z. The reduced polyline repeats the
    // linestring's points unchanged, z = 5 included.
    has(out, "  Start Drawing <OdDgLineString3d>. . 7\n    draw_color. . . . . . . . . . . . r255:g128:b0\n",
      "    draw_fill_mode. . . . . . . . . . FillAlways\n    Start polygonProc\n      normal. . . . . . . . . . . . . [ 0.0 0.0 1.0]\n",
      "      Reduced polyline data\n        Start polyline\n          numPoints. . . . . . . . . .3\n"
      + "            Vertex[0] (0.0, 0.0, 0.0)\n            Vertex[1] (1.0, 0.0, 0.0)\n            Vertex[2] (1.0, 1.0, 5.0)\n        End polyline\n",
      "      Reduced polygon data\n        Start polygon\n          numPoints. . . . . . . . . .3\n");
    assertTrue(out.endsWith("End Drawing <OdDgModel>. . . . . . . .2\n"));
  }

  @Test
  public void unreadableFilesNameTheFileAndLine() throws Exception
  {
    String[] paths = { "missing-elements.txt", file("view A on 0 0 1 1", "line 0 0 0 1 1") };
    String[] messages = { "Cannot read missing-elements.txt", paths[1] + " line 2: cannot read \"line 0 0 0 1 1\"" };
    for (int i = 0; i < 2; i++)
    {
      String path = paths[i];
      try
      {
        capture(() -> ExDgnVectorizeJava.main(new String[] { path }));
        // Reached only if main returned normally; AssertionError is not an
        // IllegalArgumentException, so the catch below lets it fail the test.
        throw new AssertionError("no error for " + path);
      }
      catch (IllegalArgumentException e)
      {
        assertTrue(e.getMessage(), e.getMessage().startsWith(messages[i]));
      }
    }
  }

  @Test
  public void labelsArePaddedWithDotsOrMarkedWhenTooLong()
  {
    // After one pushIndent every line starts with two spaces. A label that fits is padded with
    // dot-space pairs, so values begin in one column. A label too long to pad gets a leading > and
    // a single space. An empty value prints the label alone.
    ExDgnVectorizeJava.OdGiDumperImpl dumper = new ExDgnVectorizeJava.OdGiDumperImpl();
    dumper.pushIndent();
    String out = capture(() ->
    {
      dumper.output("label", "v");
      dumper.output("a label of thirty-six characters long", "v");
      dumper.output("empty", new String(""));
    });
    assertEquals("  label. . . . . . . . . . . . . . . .v\n  >a label of thirty-six characters long v\n  empty\n", out);
  }

  @Test
  public void rgbColorIsReadWithRedInTheLowByte()
  {
    // 0x00FF8040 is read from the low byte up: 0x40 = 64 is red, 0x80 = 128 green and 0xFF = 255
    // blue, so the dump ends r64:g128:b255.
    String out = capture(() -> new ExDgnVectorizeJava.ExGsSimpleDevice().draw_color(0x00FF8040L));
    assertTrue(out.endsWith("r64:g128:b255\n"));
  }

  @Test
  public void minimalSimplificationPrintsNoReducedData()
  {
    ExDgnVectorizeJava.OdGiConveyorGeometryDumper dumper = new ExDgnVectorizeJava.OdGiConveyorGeometryDumper(new ExDgnVectorizeJava.OdGiDumperImpl());
    // At this level polylineProc still lists the vertices but adds no reduced section; the null
    // normal and extrusion show it needs neither here.
    dumper.setDumpLevel(ExDgnVectorizeJava.Simplification.Minimal_Simplification);
    OdGePoint3d[] points = { new OdGePoint3d(0, 0, 0), new OdGePoint3d(1, 0, 0) };
    String out = capture(() -> dumper.polylineProc(points, null, null, 0));
    has(out, "Vertex[1] (1.0, 0.0, 0.0)");
    assertFalse(out.contains("Reduced"));
  }

  @Test
  public void dumpsCurves() throws Exception
  {
    // Circle and arc lines give a center with radius and angles in degrees, or three points. The
    // bspline reads degree 2, six knots 0 0 0 1 1 1 and control points (0,0,0), (1,1,0), (2,0,0),
    // then weights 1,2,1 and two fit points.
    String out = run("view A on 0 0 100 100", "circle 0 0 0 10", "circle3 10 5 0 5 10 0 0 5 0", "arc 0 0 0 5 0 90", "arc3 1 0 0 0 1 0 -1 0 0",
      "ellipse 0 0 0 10 0 0 5 0 90", "bspline 2 6 0 0 0 1 1 1 3 0 0 0 1 1 0 2 0 0 weights=1,2,1 fit=0,0,0,2,0,0");
    // Only the plain circle reaches circleProc, and both arcs reach circularArcProc.
    assertEquals(1, count(out, "Start circleProc"));
    has(out, "radius. . . . . . . . . . . . . 10.0\n");
    assertEquals(2, count(out, "Start circularArcProc"));
    // The arc from 0 to 90 degrees gives start vector +x and sweep π/2 = 1.5707963267948966, and
    // degree 2 gives order 3. The reduced curve points match t = 0, 0.25, 0.5: at t = 0.25 the
    // Bernstein terms 0.5625, 0.375, 0.0625 times weights 1, 2, 1 give 0.5625, 0.75, 0.0625,
    // summing to 1.375, so x = (0.75 + 2·0.0625) / 1.375 = 0.636… and y = 0.75 / 1.375 = 0.545….
    has(out, "startVector. . . . . . . . . . .[ 1.0 0.0 0.0]\n      sweepAngle. . . . . . . . . . . 1.5707963267948966\n",
      "thirdPoint. . . . . . . . . . . [ -1.0 0.0 0.0]\n",
      "Major Radius. . . . . . . . . . 10.0\n      Minor Radius. . . . . . . . . . 5.0\n",
      "Minor Axis. . . . . . . . . . . [ 0.0 1.0 0.0]\n      Start Angle. . . . . . . . . . .0.0d\n      End Angle. . . . . . . . . . . .90.0d\n",
      "degree. . . . . . . . . . . . . 2\n      order. . . . . . . . . . . . . .3\n",
      "Fit point[1]. . . . . . . . . [ 2.0 0.0 0.0]\n",
      "Reduced nurbs data\n        Start polyline\n          numPoints. . . . . . . . . .5\n"
      + "            Vertex[0] (0.0, 0.0, 0.0)\n            Vertex[1] (0.6363636363636364, 0.5454545454545454, 0.0)\n            Vertex[2] (1.0, 0.6666666666666666, 0.0)\n");
    assertEquals(6, count(out, "Start polyline"));
  }

  @Test
  public void circleThroughThreePointsIsReducedOnItsCentreAndRadius() throws Exception
  {
    // The points (10,5,0), (5,10,0) and (0,5,0) lie on the circle of center (5,5,0) and radius 5,
    // so each reduced vertex must lie 5 from that center; the pattern only matches vertices
    // printed with z 0.0.
    String out = run("view A on 0 0 100 100", "circle3 10 5 0 5 10 0 0 5 0");
    assertFalse(out.contains("Start circleProc"));
    Matcher m = Pattern.compile("Vertex\\[\\d+\\] \\((\\S+), (\\S+), 0.0\\)").matcher(out);
    int points = 0;
    for (; m.find(); points++)
      assertEquals(5, Math.hypot(Double.parseDouble(m.group(1)) - 5, Double.parseDouble(m.group(2)) - 5), 1e-9);
    // More than four vertices rules out a dump of just the three given points.
    assertTrue(points > 4);
  }

  @Test
  public void largerRadiusGivesMoreSegments() throws Exception
  {
    // In the same view, the radius-200 circle must reduce to over ten more vertices than the
    // radius-2 one.
    String small = run("view A on 0 0 100 100", "circle 0 0 0 2"), large = run("view A on 0 0 100 100", "circle 0 0 0 200");
    assertTrue(count(large, "Vertex[") > count(small, "Vertex[") + 10);
  }

  @Test
  public void onlyRationalCurvesPrintWeights() throws Exception
  {
    // Both curves are degree 1 with knots 0 0 1 1 and control points (0,0,0), (1,0,0). Only the
    // first has weights, so only it prints a Weights block, and only the second prints isRational
    // false.
    String out = run("view A on 0 0 100 100", "bspline 1 4 0 0 1 1 2 0 0 0 1 0 0 weights=1,3", "bspline 1 4 0 0 1 1 2 0 0 0 1 0 0");
    assertEquals(1, count(out, "Weights. . . . . . . . . . . . .2\n        Weight[0]. . . . . . . . . . .1.0\n        Weight[1]. . . . . . . . . . .3.0\n"));
    assertEquals(1, count(out, "isRational. . . . . . . . . . . false"));
  }

  @Test
  public void dumpsTextAndSymbolsWithTheirStyles() throws Exception
  {
    String out = run("view A on 0 0 100 100", "text 1 2 0 2 \"Hi there\" font=C:\\Program\\Fonts\\Station\\Library\\standard.shx width=0.5 oblique=30 underlined=1 raw=1",
      "text 0 0 0 1 \"Bold\" font=Arial.ttf bold=1", "symbol 5 5 0 3 65");
    // Only the prefix 29.99999 of the obliquing angle is matched, because 30 degrees is not
    // printed back exactly. The text box runs from (1,2) to (9,4), two high like the text height;
    // the symbol's box starts at (5,5) and runs 3, its height, to (8,5).
    has(out, "Start textProc\n      position. . . . . . . . . . . . [ 1.0 2.0 0.0]\n      direction. . . . . . . . . . . .[ 1.0 0.0 0.0]\n"
      + "      upVector. . . . . . . . . . . . [ 0.0 1.0 0.0]\n      msg. . . . . . . . . . . . . . .Hi there\n      raw. . . . . . . . . . . . . . .true\n",
      "Filename. . . . . . . . . . . C:\\Program\\Fonts\\Station...\\standard.shx\n",
      "Width Factor. . . . . . . . . 0.5\n        Obliquing Angle. . . . . . . .29.99999", "Tracking Percentage. . . . . .1.0\n",
      "Underlined. . . . . . . . . . true\n",
      "Bold. . . . . . . . . . . . . true\n        Italic. . . . . . . . . . . . false\n",
      "shapeNumber. . . . . . . . . . .65\n",
      "Shape File. . . . . . . . . . true\n        Text Height. . . . . . . . . .3.0\n",
      "Reduced text data\n        Start polyline\n          numPoints. . . . . . . . . .5\n            Vertex[0] (1.0, 2.0, 0.0)\n"
      + "            Vertex[1] (9.0, 2.0, 0.0)\n            Vertex[2] (9.0, 4.0, 0.0)\n            Vertex[3] (1.0, 4.0, 0.0)\n            Vertex[4] (1.0, 2.0, 0.0)\n",
      "Reduced shape data\n        Start polyline\n          numPoints. . . . . . . . . .5\n            Vertex[0] (5.0, 5.0, 0.0)\n"
      + "            Vertex[1] (8.0, 5.0, 0.0)\n");
  }

  @Test
  public void shortenPathKeepsTheTailOfLongPaths()
  {
    // Paths come back at most 40 characters long. C:\fonts\standard.shx, 21 long, is unchanged.
    // The 45-character path keeps its head up to Station, then ... and \standard.shx, 40 in all. A
    // file name too long to keep becomes ...\ plus its first 33 characters and .... The
    // /-separated path is cut to its first 37 characters plus ....
    ExDgnVectorizeJava.OdGiDumperImpl dumper = new ExDgnVectorizeJava.OdGiDumperImpl();
    assertEquals("C:\\fonts\\standard.shx", dumper.shortenPath("C:\\fonts\\standard.shx"));
    assertEquals("C:\\Program\\Fonts\\Station...\\standard.shx", dumper.shortenPath("C:\\Program\\Fonts\\Station\\Library\\standard.shx"));
    assertEquals("...\\a-font-file-name-longer-than-fort...", dumper.shortenPath("C:\\a-font-file-name-longer-than-forty-characters.shx"));
    assertEquals("/usr/share/fonts/truetype/dejavu/Deja...", dumper.shortenPath("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
  }

  @Test
  public void dumpsMeshesAndShellsWithTheirData() throws Exception
  {
    // The 2 by 3 mesh has 2 faces and 2 rows × 2 + 3 columns × 1 = 7 edges, matching two face
    // colors and seven visibility values. The shell's face list is a count then that many indices:
    // 4 0 1 2 3, -3 4 5 6, 3 0 1 2; the -3 loop still prints as face {4 5 6}.
    String out = run("view A on 0 0 100 100", "level Walls", "linestyle Dashed",
      "mesh 2 3 0 0 0 1 0 0 2 0 0 0 1 0 1 1 0 2 1 0 facecolors=1,2 edgevisibility=0,1,2,1,1,1,1",
      "shell 7 0 0 0 4 0 0 4 4 0 0 4 0 1 1 0 2 1 0 1 2 0 4 0 1 2 3 -3 4 5 6 3 0 1 2 facelevels=Walls,Nope edgelinestyles=Dashed"
      + " facetruecolors=bylevel,1:2:3 edgemarkers=5,6 normals=0,0,1,0,0,1,0,0,1,0,0,1,0,0,1,0,0,1,0,0,1 orientation=cw");
    // Edge values 0, 1 and 2 print as invisible, visible and silhouette. The unknown level Nope
    // prints Null, bylevel prints ByLayer, and orientation cw prints kOdGiClockwise.
    has(out, "Rows. . . . . . . . . . . . . . 2\n      Columns. . . . . . . . . . . . .3\n",
      "Vertex[2,1]. . . . . . . . . .[ 2.0 1.0 0.0]\n      Edge Visibility\n        Edge[0]. . . . . . . . . . . .kOdGiInvisible\n"
      + "        Edge[1]. . . . . . . . . . . .kOdGiVisible\n        Edge[2]. . . . . . . . . . . .kOdGiSilhouette\n",
      "Face Colors\n        Face[0]. . . . . . . . . . . .ACI 1\n        Face[1]. . . . . . . . . . . .ACI 2\n",
      "numVertices. . . . . . . . . . .7\n",
      "Faces\n        Face[0]. . . . . . . . . . . .{0 1 2 3}\n        Face[1]. . . . . . . . . . . .{4 5 6}\n"
      + "        Face[2]. . . . . . . . . . . .{0 1 2}\n      Edge Linetypes\n        Edge[0]. . . . . . . . . . . .Dashed\n"
      + "      Edge Selection Markers\n        Edge[0]. . . . . . . . . . . .5\n        Edge[1]. . . . . . . . . . . .6\n"
      + "      Face TrueColors\n        Face[0]. . . . . . . . . . . .ByLayer\n        Face[1]. . . . . . . . . . . .ByColor r1:g2:b3\n"
      + "      Face Layers\n        Face[0]. . . . . . . . . . . .Walls\n        Face[1]. . . . . . . . . . . .Null\n"
      + "      Vertex Orientation Flag. . . . .kOdGiClockwise\n      Vertex Normals\n        Vertex[0]. . . . . . . . . . .[ 0.0 0.0 1.0]\n");
    assertEquals(5, count(out, "Start polygon\n"));
  }

  @Test
  public void colorsAndIdsAreNamedByTheirForm() throws Exception
  {
    ExDgnVectorizeJava.OdGiDumperImpl dumper = new ExDgnVectorizeJava.OdGiDumperImpl();
    // One color for each form: the four keywords, an index and an R:G:B triple.
    OdCmEntityColor[] colors = Stream.of("bylevel", "byblock", "foreground", "none", "7", "1:2:3").map(OdCmEntityColor::new).toArray(OdCmEntityColor[]::new);
    Globals.odrxInitialize(null);
    Globals.odrxDynamicLinker().loadModule("TG_Db", false);
    // The database is read with the runtime initialized and TG_Db loaded, from a file defining
    // only a level; only the model's class name is expected later.
    OdDgDatabase db = new OdExDgnHostAppServices().readFile(file("level Walls"));
    Globals.odrxUninitialize();
    // An id holding null prints Null; one holding the active model prints <OdDgModel>.
    OdDbStub[] ids = { new OdDbStub(null), new OdDbStub(db.getActiveModelId().openObject()) };
    String out = capture(() ->
    {
      dumper.outputTrueColors(colors, "Face");
      dumper.outputIds(ids, "Edge", "Layers");
    });
    assertEquals("Face TrueColors\n  Face[0]. . . . . . . . . . . . . . .ByLayer\n  Face[1]. . . . . . . . . . . . . . .ByBlock\n"
      + "  Face[2]. . . . . . . . . . . . . . .Foreground\n  Face[3]. . . . . . . . . . . . . . .None\n  Face[4]. . . . . . . . . . . . . . .ACI 7\n"
      + "  Face[5]. . . . . . . . . . . . . . .ByColor r1:g2:b3\nEdge Layers\n  Edge[0]. . . . . . . . . . . . . . .Null\n"
      + "  Edge[1]. . . . . . . . . . . . . . .<OdDgModel>\n", out);
  }

  @Test
  public void dumpsInfiniteLinesPlinesRastersMetafilesAndOwnerDrawnFrames() throws Exception
  {
    // Two 100 by 50 views, B in wireframe. The raster is 64 by 32 pixels, so its uvBoundary holds
    // the corners (0,0), (64,0), (64,32), (0,32); brightness and contrast are not given and are
    // expected at 50. The pline's three points make numSegs 2 from index 0.
    String out = run("view A on 0 0 100 50", "view B on 0 0 100 50 mode=wireframe", "xline 0 0 0 1 1 0", "ray 0 0 0 1 0 0", "pline 0 0 1 0 1 1",
      "raster 0 0 0 10 0 0 0 5 0 64 32 transparency=1 fade=10", "metafile 0 0 0 1 0 0 0 1 0 dcaligned=1", "ole 600 700 0 10 0 0 0 20 0 dcaligned=1");
    has(out, "Reduced xline data\n        Start polyline\n          numPoints. . . . . . . . . .2\n",
      "Reduced ray data\n        Start polyline\n          numPoints. . . . . . . . . .2\n",
      "Xform. . . . . . . . . . . . . .[]\n      fromIndex. . . . . . . . . . . .0\n      numSegs. . . . . . . . . . . . .2\n"
      + "      Reduced pline data\n        Start polyline\n          numPoints. . . . . . . . . .3\n",
      "transparency. . . . . . . . . . true\n      brightness. . . . . . . . . . . 50.0\n      contrast. . . . . . . . . . . . 50.0\n"
      + "      fade. . . . . . . . . . . . . . 10.0\n      uvBoundary\n        Vertex[0]. . . . . . . . . . .[ 0.0 0.0]\n"
      + "        Vertex[1]. . . . . . . . . . .[ 64.0 0.0]\n        Vertex[2]. . . . . . . . . . .[ 64.0 32.0]\n        Vertex[3]. . . . . . . . . . .[ 0.0 32.0]\n",
      "Start metafileProc\n      origin. . . . . . . . . . . . . [ 0.0 0.0 0.0]\n");
    // The owner-drawn block, with these transformed values, is expected twice; both the metafile
    // and the ole frame set dcaligned=1.
    assertEquals(2, count(out, "ownerDrawDc\n      origin xformed. . . . . . . . . (10.0, 10.0, 0.0)\n      u xformed. . . . . . . . . . . .(1.0, 0.0, 0.0)\n"
      + "      v xformed. . . . . . . . . . . .(0.0, 1.0, 0.0)\n      dcAligned. . . . . . . . . . . .true\n      allowClipping. . . . . . . . . .false\n"));
  }

  @Test
  public void ownerDrawnFrameOutside2DOptimizedViewPrintsItsHeadingAlone() throws Exception
  {
    // With only the wireframe view, the ole frame's ownerDrawDc heading is printed and nothing
    // follows it before the element ends.
    String out = run("view B on 0 0 100 50 mode=wireframe", "ole 600 700 0 10 0 0 0 20 0");
    has(out, "    ownerDrawDc\n  End Drawing <OdDgOle2Frame>");
    assertFalse(out.contains("xformed"));
  }
}
