// Stand-in for the DGN SDK: a database read from a plain-text element list in place of a DGN file (see README).
package com.opendesign.tg;

import com.opendesign.core.EdgeData;
import com.opendesign.core.FaceData;
import com.opendesign.core.MeshData;
import com.opendesign.core.OdCmEntityColor;
import com.opendesign.core.OdDbStub;
import com.opendesign.core.OdGeEllipArc3d;
import com.opendesign.core.OdGeNurbCurve3d;
import com.opendesign.core.OdGePoint2d;
import com.opendesign.core.OdGePoint3d;
import com.opendesign.core.OdGeVector3d;
import com.opendesign.core.OdGiArcType;
import com.opendesign.core.OdGiFillType;
import com.opendesign.core.OdGiPolyline;
import com.opendesign.core.OdGiSubEntityTraitsData;
import com.opendesign.core.OdGiTextStyle;
import com.opendesign.core.OdGsBaseVectorizer;
import com.opendesign.core.OdGsView;
import com.opendesign.core.ShellData;
import com.opendesign.core.VertexData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class OdDgDatabase
{
  static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)=(\\S*)|(\\S+)");
  static final OdGeVector3d X = new OdGeVector3d(1, 0, 0), Y = new OdGeVector3d(0, 1, 0), Z = new OdGeVector3d(0, 0, 1);
  long handles;
  final OdDgViewGroup viewGroup = new OdDgViewGroup(++handles);
  final OdDgElement model = new OdDgElement("OdDgModel", ++handles);
  final List<OdDgElement> elements = new ArrayList<OdDgElement>();
  final Map<String, OdDgTableRecord> records = new HashMap<String, OdDgTableRecord>();
  Map<String, String> attributes;
  double[] numbers;
  int next;

  /**
   * Unlike the SDK, which reads a DGN file through its host services, this reads the whole text
   * file in one pass. Each non-blank line that does not start with # becomes one record or
   * element. Any read failure is rethrown as IllegalArgumentException, naming the path and the
   * 1-based line number.
   */
  OdDgDatabase(String path)
  {
    model.geometry = vectorizer -> elements.forEach(vectorizer::draw);
    List<String> lines;
    try
    {
      lines = Files.readAllLines(Paths.get(path));
    }
    catch (IOException e)
    {
      throw new IllegalArgumentException("Cannot read " + path + ": " + e, e);
    }
    for (int i = 0; i < lines.size(); i++)
    {
      String line = lines.get(i).trim();
      try
      {
        if (!line.isEmpty() && !line.startsWith("#"))
          read(line);
      }
      catch (RuntimeException e)
      {
        throw new IllegalArgumentException(path + " line " + (i + 1) + ": cannot read \"" + line + "\": " + e, e);
      }
    }
  }

  public OdDgElementId getActiveViewGroupId()
  {
    return viewGroup.elementId();
  }

  public OdDgElementId getActiveModelId()
  {
    return model.elementId();
  }

  void read(String line)
  {
    // A "quoted text" is one token, key=value an attribute; the other tokens are the kind, names and numbers.
    List<String> words = new ArrayList<String>();
    attributes = new HashMap<String, String>();
    String text = null;
    Matcher m = TOKEN.matcher(line);
    while (m.find())
      if (m.group(1) != null)
        text = m.group(1);
      else if (m.group(2) != null)
        attributes.put(m.group(2), m.group(3));
      else
        words.add(m.group(4));
    String kind = words.get(0);
    int names = kind.equals("view") ? 2 : kind.matches("level|linestyle") ? 1 : 0;
    numbers = words.subList(1 + names, words.size()).stream().mapToDouble(Double::parseDouble).toArray();
    next = 0;
    switch (kind)
    {
      case "view" ->
      {
        if (!words.get(2).matches("on|off") || !attributes.getOrDefault("mode", "wireframe").equals("wireframe"))
          throw new IllegalArgumentException("view NAME on|off XMIN YMIN XMAX YMAX [mode=wireframe]");
        OdDgView view = new OdDgView(++handles, words.get(2).equals("on"), number(), number(), number(), number(),
          attributes.containsKey("mode") ? OdGsView.RenderMode.kWireframe : OdGsView.RenderMode.k2DOptimized);
        viewGroup.views.add(view.elementId());
      }
      case "level", "linestyle" -> records.put(kind + " " + words.get(1),
        new OdDgTableRecord(kind.equals("level") ? "OdDgLevelTableRecord" : "OdDgLineStyleTableRecord", ++handles, words.get(1)));
      case "line", "linestring" ->
      {
        OdGePoint3d[] p = points(kind.equals("line") ? 2 : numbers.length / 3);
        element(kind.equals("line") ? "OdDgLine3d" : "OdDgLineString3d", v -> v.destGeometry().polylineProc(p, null, null, 0));
      }
      case "shape" ->
      {
        OdGePoint3d[] p = points(numbers.length / 3);
        OdGeVector3d normal = p[1].subtract(p[0]).crossProduct(p[2].subtract(p[0])).normal();
        element("OdDgShape3d", v -> v.destGeometry().polygonProc(p, normal, null));
      }
      case "circle" ->
      {
        OdGePoint3d center = point();
        double radius = number();
        element("OdDgEllipse3d", v -> v.destGeometry().circleProc(center, radius, Z, null));
      }
      case "circle3" ->
      {
        OdGePoint3d[] p = points(3);
        element("OdDgEllipse3d", v -> v.destGeometry().circleProc(p[0], p[1], p[2], null));
      }
      case "arc" ->
      {
        OdGePoint3d center = point();
        double radius = number(), start = Math.toRadians(number()), sweep = Math.toRadians(number());
        OdGeVector3d startVector = new OdGeVector3d(Math.cos(start), Math.sin(start), 0);
        element("OdDgArc3d", v -> v.destGeometry().circularArcProc(center, radius, Z, startVector, sweep, OdGiArcType.kOdGiArcSimple, null));
      }
      case "arc3" ->
      {
        OdGePoint3d[] p = points(3);
        element("OdDgArc3d", v -> v.destGeometry().circularArcProc(p[0], p[1], p[2], OdGiArcType.kOdGiArcSimple, null));
      }
      case "ellipse" ->
      {
        OdGePoint3d center = point();
        OdGeVector3d major = vector();
        OdGeEllipArc3d arc = new OdGeEllipArc3d(center, Z, major.length(), number(), major.normal(), Z.crossProduct(major).normal(),
          Math.toRadians(number()), Math.toRadians(number()));
        element("OdDgEllipse3d", v -> v.destGeometry().ellipArcProc(arc, null, OdGiArcType.kOdGiArcSimple, null));
      }
      case "text" ->
      {
        OdGePoint3d position = point();
        OdGiTextStyle style = style(number(), false);
        String message = Objects.requireNonNull(text, "no \"text\"");
        boolean raw = flag("raw");
        element("OdDgText3d", v -> v.destGeometry().textProc(position, X, Y, message, raw, style, null));
      }
      case "symbol" ->
      {
        OdGePoint3d position = point();
        OdGiTextStyle style = style(number(), true);
        int shapeNumber = (int) number();
        element("OdDgText3d", v -> v.destGeometry().shapeProc(position, X, Y, shapeNumber, style, null));
      }
      case "bspline" ->
      {
        int degree = (int) number();
        double[] knots = Arrays.copyOfRange(numbers, next + 1, next += 1 + (int) number());
        OdGePoint3d[] poles = points((int) number());
        double[] weights = doubles("weights");
        if (knots.length != poles.length + degree + 1 || weights != null && weights.length != poles.length)
          throw new IllegalArgumentException("a curve needs poles + degree + 1 knots and a weight a pole");
        OdGeNurbCurve3d curve = new OdGeNurbCurve3d(degree, knots, poles, weights, attributes.containsKey("fit") ? points(vectors("fit")) : new OdGePoint3d[0]);
        element("OdDgBSplineCurve3d", v -> v.destGeometry().nurbsProc(curve));
      }
      case "mesh" ->
      {
        MeshData mesh = new MeshData();
        mesh.NumRows = (int) number();
        mesh.NumColumns = (int) number();
        mesh.VertexList = points(mesh.NumRows * mesh.NumColumns);
        mesh.EdgeData = edgeData();
        mesh.FaceData = faceData();
        mesh.VertexData = vertexData();
        element("OdDgMeshQuadGrid", v -> v.destGeometry().meshProc(mesh));
      }
      case "shell" ->
      {
        ShellData shell = new ShellData();
        shell.Points = points((int) number());
        shell.Faces = Arrays.stream(numbers, next, next = numbers.length).mapToInt(d -> (int) d).toArray();
        shell.EdgeData = edgeData();
        shell.FaceData = faceData();
        shell.VertexData = vertexData();
        element("OdDgMeshFaceLoops", v -> v.destGeometry().shellProc(shell));
      }
      case "xline", "ray" ->
      {
        OdGePoint3d[] p = points(2);
        element("OdDgInfiniteLine", kind.equals("xline") ? v -> v.destGeometry().xlineProc(p[0], p[1]) : v -> v.destGeometry().rayProc(p[0], p[1]));
      }
      case "pline" ->
      {
        OdGePoint3d[] p = new OdGePoint3d[numbers.length / 2];
        for (int i = 0; i < p.length; i++)
          p[i] = new OdGePoint3d(number(), number(), 0);
        OdGiPolyline polyline = new OdGiPolyline(p);
        element("OdDgLineString2d", v -> v.destGeometry().plineProc(polyline, null, 0, p.length - 1));
      }
      case "raster" ->
      {
        OdGePoint3d origin = point();
        OdGeVector3d u = vector(), w = vector();
        double width = number(), height = number();
        OdGePoint2d[] boundary = { new OdGePoint2d(0, 0), new OdGePoint2d(width, 0), new OdGePoint2d(width, height), new OdGePoint2d(0, height) };
        boolean transparency = flag("transparency");
        double brightness = attribute("brightness", 50), contrast = attribute("contrast", 50), fade = attribute("fade", 0);
        element("OdDgRasterFrame", v -> v.destGeometry().rasterImageProc(origin, u, w, null, boundary, transparency, brightness, contrast, fade));
      }
      case "metafile", "ole" ->
      {
        OdGePoint3d origin = point();
        OdGeVector3d u = vector(), w = vector();
        boolean dcAligned = flag("dcaligned"), allowClipping = flag("allowclipping");
        element("OdDgOle2Frame", kind.equals("ole") ? v -> v.view().ownerDrawDc(origin, u, w, null, dcAligned, allowClipping)
          : v -> v.destGeometry().metafileProc(origin, u, w, null, dcAligned, allowClipping));
      }
      default -> throw new IllegalArgumentException("unknown kind " + kind);
    }
    if (next != numbers.length)
      throw new IllegalArgumentException(numbers.length - next + " numbers too many");
  }

  void element(String className, Consumer<OdGsBaseVectorizer> geometry)
  {
    String fill = attributes.getOrDefault("fill", "never");
    if (!fill.matches("always|never"))
      throw new IllegalArgumentException("fill=always|never");
    OdDgElement element = new OdDgElement(className, ++handles);
    element.traits = new OdGiSubEntityTraitsData(new OdCmEntityColor(attributes.getOrDefault("color", "bylevel")), (int) attribute("weight", 0),
      fill.equals("always") ? OdGiFillType.kOdGiFillAlways : OdGiFillType.kOdGiFillNever);
    element.geometry = geometry;
    elements.add(element);
  }

  double number()
  {
    return numbers[next++];
  }

  OdGePoint3d point()
  {
    return new OdGePoint3d(number(), number(), number());
  }

  OdGeVector3d vector()
  {
    return new OdGeVector3d(number(), number(), number());
  }

  OdGePoint3d[] points(int count)
  {
    OdGePoint3d[] p = new OdGePoint3d[count];
    for (int i = 0; i < count; i++)
      p[i] = point();
    return p;
  }

  OdGePoint3d[] points(OdGeVector3d[] vectors)
  {
    return Stream.of(vectors).map(new OdGePoint3d()::add).toArray(OdGePoint3d[]::new);
  }

  double attribute(String key, double otherwise)
  {
    return attributes.containsKey(key) ? Double.parseDouble(attributes.get(key)) : otherwise;
  }

  boolean flag(String key)
  {
    return "1".equals(attributes.get(key));
  }

  OdGiTextStyle style(double size, boolean shape)
  {
    return new OdGiTextStyle(attributes.getOrDefault("font", ""), attributes.getOrDefault("bigfont", ""), shape, size, attribute("width", 1),
      Math.toRadians(attribute("oblique", 0)), attribute("tracking", 1), flag("backwards"), flag("vertical"), flag("upsidedown"),
      flag("underlined"), flag("overlined"), flag("bold"), flag("italic"));
  }

  String[] list(String key)
  {
    String value = attributes.get(key);
    return value == null ? null : value.split(",");
  }

  double[] doubles(String key)
  {
    String[] values = list(key);
    return values == null ? null : Stream.of(values).mapToDouble(Double::parseDouble).toArray();
  }

  long[] longs(String key)
  {
    String[] values = list(key);
    return values == null ? null : Stream.of(values).mapToLong(Long::parseLong).toArray();
  }

  short[] shorts(String key)
  {
    long[] values = longs(key);
    short[] s = values == null ? null : new short[values.length];
    for (int i = 0; s != null && i < s.length; i++)
      s[i] = (short) values[i];
    return s;
  }

  byte[] bytes(String key)
  {
    long[] values = longs(key);
    byte[] b = values == null ? null : new byte[values.length];
    for (int i = 0; b != null && i < b.length; i++)
      b[i] = (byte) values[i];
    return b;
  }

  OdCmEntityColor[] colors(String key)
  {
    String[] values = list(key);
    return values == null ? null : Stream.of(values).map(OdCmEntityColor::new).toArray(OdCmEntityColor[]::new);
  }

  OdDbStub[] ids(String key, String recordKind)
  {
    // An unknown record name gives a null id.
    String[] values = list(key);
    return values == null ? null : Stream.of(values).map(name -> new OdDbStub(records.get(recordKind + " " + name))).toArray(OdDbStub[]::new);
  }

  OdGeVector3d[] vectors(String key)
  {
    double[] d = doubles(key);
    if (d.length % 3 != 0)
      throw new IllegalArgumentException(key + " needs x,y,z triples");
    OdGeVector3d[] v = new OdGeVector3d[d.length / 3];
    for (int i = 0; i < v.length; i++)
      v[i] = new OdGeVector3d(d[3 * i], d[3 * i + 1], d[3 * i + 2]);
    return v;
  }

  boolean has(String... keys)
  {
    return attributes.keySet().stream().anyMatch(key -> Stream.of(keys).anyMatch(key::startsWith));
  }

  <T extends FaceData> T faceData(T data, String prefix)
  {
    data.Colors = shorts(prefix + "colors");
    data.TrueColors = colors(prefix + "truecolors");
    data.LayerIds = ids(prefix + "levels", "level");
    data.SelectionMarkers = longs(prefix + "markers");
    data.Visibilities = bytes(prefix + "visibility");
    return data;
  }

  EdgeData edgeData()
  {
    EdgeData data = has("edge") ? faceData(new EdgeData(), "edge") : null;
    if (data != null)
      data.LinetypeIds = ids("edgelinestyles", "linestyle");
    return data;
  }

  FaceData faceData()
  {
    return has("face") ? faceData(new FaceData(), "face") : null;
  }

  VertexData vertexData()
  {
    if (!has("normals", "orientation", "vertextruecolors"))
      return null;
    VertexData data = new VertexData();
    data.Normals = attributes.containsKey("normals") ? vectors("normals") : null;
    data.orientationFlag = VertexData.Orientation.values()[List.of("none", "cw", "ccw").indexOf(attributes.getOrDefault("orientation", "none"))];
    data.TrueColors = colors("vertextruecolors");
    return data;
  }
}
