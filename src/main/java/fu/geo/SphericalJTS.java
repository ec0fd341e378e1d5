/*
 * Measures meters between JTS geometries: DistanceOp picks their nearest pair of points in plain
 * x/y coordinates, then the great-circle distance between those two points is taken, reading x as
 * longitude and y as latitude.
 */
package fu.geo;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.operation.distance.DistanceOp;

public class SphericalJTS {
	private static GeometryFactory geomfact = new GeometryFactory();

	/** @return distance between in meters */  
    public static double metersBetween(Geometry geom1, Geometry geom2) {
		final Coordinate[] nearestPoints= new DistanceOp(geom1,geom2).nearestPoints();
		return Spherical.greatCircleMeters(nearestPoints[0].y,nearestPoints[0].x,nearestPoints[1].y,nearestPoints[1].x);
	}

	/** @return distance between in meters */  
	public static double metersBetween(double aLat, double aLong, Geometry geom2) {
		// Coordinate takes x first, so the longitude comes before the latitude.
		return metersBetween(geomfact.createPoint(new Coordinate(aLong, aLat)),geom2);				
	}
	
	
	
}
