/*
 * Converts JTS Polygon and MultiPolygon geometries into java.awt Areas in pixel space, either
 * painting them onto a Graphics2D or returning the Area. Each ring's coordinates go through the
 * projection's jts2Pixels, which yields an int array with x at index 0 and y at index 1. The
 * exterior ring forms the Area, and every interior ring is subtracted from it as a hole. Any other
 * geometry type throws IllegalArgumentException.
 */
package fu.util;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;

public class GeomUtil {

    /**
     * A null fill or line colour skips that step. The outline is drawn after the fill, so it stays
     * on top, and the Graphics2D keeps the last colour set.
     */
    public static void paintJTSPolygonGeometry(Graphics2D g, 
					       Geometry jtsgeom, 
					       Color fill, 
					       Color line,
					       GeomJTS2PixelProjection proj) {
	if (jtsgeom instanceof Polygon) {
	    Polygon poly      = (Polygon)jtsgeom;
	    LineString exterior = poly.getExteriorRing();
	    int[] xval          = new int[exterior.getNumPoints()];
	    int[] yval          = new int[exterior.getNumPoints()];
	    for (int i=0;i<xval.length;i++) {
	    	int[] xy = proj.jts2Pixels(exterior.getCoordinateN(i));
	    	xval[i]  = xy[0];
	    	yval[i]  = xy[1];
	    }
	    Area area           = new Area(new java.awt.Polygon(xval,yval,xval.length));
	    for (int i=0;i<poly.getNumInteriorRing();i++) {
	    	LineString interior   = poly.getInteriorRingN(i);
	    	int[] xiv          = new int[interior.getNumPoints()];
	    	int[] yiv          = new int[interior.getNumPoints()];
	    	for (int j=0;j<xiv.length;j++) {
	    	    int[] xy = proj.jts2Pixels(interior.getCoordinateN(j));
	    	    xiv[j]  = xy[0];
	    	    yiv[j]  = xy[1];
	    	}	    
	    	// Subtracting the hole keeps the fill from covering it; the hole's edge is outlined
	    	// too, because draw follows the whole boundary of the Area.
	    	area.subtract(new Area(new java.awt.Polygon(xiv,yiv,xiv.length)));
	    }
	    if (fill != null) {
	    	g.setColor(fill);
	    	g.fill(area);
	    }
	    if (line != null) {
	    	g.setColor(line);
	    	g.draw(area);
	    }
	} else if (jtsgeom instanceof MultiPolygon) {
	    // jedes Teilpolygon einzeln malen
	    for (int i=0;i<jtsgeom.getNumGeometries();i++) {
		paintJTSPolygonGeometry(g,jtsgeom.getGeometryN(i),fill,line,proj);
	    }	    
	} else
	    throw new IllegalArgumentException("don't know how to paint buffer join geometry "+jtsgeom.getClass().getName());
    }

    /**
     * Builds the same pixel Area as paintJTSPolygonGeometry without painting it.
     */
    public static Area JTSPolygon2AWTArea(Geometry jtsgeom, GeomJTS2PixelProjection proj) {
	Area ret = null;
	if (jtsgeom instanceof Polygon) {
	    Polygon poly      = (Polygon)jtsgeom;
	    LineString exterior = poly.getExteriorRing();
	    int[] xval          = new int[exterior.getNumPoints()];
	    int[] yval          = new int[exterior.getNumPoints()];
	    for (int i=0;i<xval.length;i++) {
	    	int[] xy = proj.jts2Pixels(exterior.getCoordinateN(i));
	    	xval[i]  = xy[0];
	    	yval[i]  = xy[1];
	    }
	    ret                 = new Area(new java.awt.Polygon(xval,yval,xval.length));
	    for (int i=0;i<poly.getNumInteriorRing();i++) {
	    	LineString interior   = poly.getInteriorRingN(i);
	    	int[] xiv          = new int[interior.getNumPoints()];
	    	int[] yiv          = new int[interior.getNumPoints()];
	    	for (int j=0;j<xiv.length;j++) {
	    	    int[] xy = proj.jts2Pixels(interior.getCoordinateN(j));
	    	    xiv[j]  = xy[0];
	    	    yiv[j]  = xy[1];
	    	}	    
	    	ret.subtract(new Area(new java.awt.Polygon(xiv,yiv,xiv.length)));
	    }
	} else if (jtsgeom instanceof MultiPolygon) {
	    // The member polygons are added into one Area that starts empty, so overlapping parts
	    // merge into a single region.
	    ret = new Area();
	    for (int i=0;i<jtsgeom.getNumGeometries();i++) {
		ret.add(JTSPolygon2AWTArea(jtsgeom.getGeometryN(i),proj));
	    }	    
	} else
	    throw new IllegalArgumentException("don't know how to paint buffer join geometry "+jtsgeom.getClass().getName());
	return ret;
    }

}
