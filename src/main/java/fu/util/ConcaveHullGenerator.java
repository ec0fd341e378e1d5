/*
 * Computes a concave hull around a list of [x, y] points with the opensphere ConcaveHull algorithm
 * and returns its outline as a list of [x, y] arrays. The input is turned into JTS points inside a
 * GeometryCollection, and only a Polygon result is accepted.
 */
package fu.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;

import opensphere.geometry.algorithm.ConcaveHull;

public class ConcaveHullGenerator {

    static private GeometryFactory gf = new GeometryFactory();

    public static ArrayList<double[]> concaveHull(ArrayList<double[]> points, 
						  double threshold) {
	// Only indices 0 and 1 of each input array are read; any further elements are ignored.
	Point[] pts = new Point[points.size()];
	for (int i=0;i<points.size();i++) {
	    double[] pt         = points.get(i);
	    Coordinate coord    = new Coordinate(); 
	    coord.x             = pt[0];
	    coord.y             = pt[1];
	    pts[i]              = gf.createPoint(coord);
	}
	GeometryCollection gc = new GeometryCollection(pts,gf);
	ConcaveHull concaveHull = new ConcaveHull(gc,threshold);
	Geometry ret            = concaveHull.getConcaveHull();
	ArrayList<double[]> al  = new ArrayList<double[]>();
	// Only the exterior ring is returned, so any holes are dropped; because JTS rings are closed,
	// the first coordinate appears again as the last one.
	if (ret instanceof Polygon) {
	    Polygon retPoly = (Polygon)ret;
	    LineString ls = retPoly.getExteriorRing();
	    for (int i=0; i<ls.getNumPoints();i++) {
		Coordinate pt = ls.getCoordinateN(i);
		al.add(new double[]{pt.x,pt.y});
	    }
	} else {
	    throw new RuntimeException("ConcaveHull.getConcaveHull returns geometry "+ret.getClass().getName()+ " but only Polygon can be processed");
	}
	return al;
    }

}
