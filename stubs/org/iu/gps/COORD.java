/*
 * Stand-in for the COORD class of a GPS library that no registry serves. It converts between
 * WGS84 latitude/longitude and the German Gauss-Krueger grid (3 degree zones, Bessel ellipsoid,
 * DHDN/Potsdam datum) by handing the transform on to proj4j. The caller names the zone to
 * convert into; the way back reads it from the easting. DHDN is the only datum it knows: the
 * datum number is accepted and not interpreted.
 */
package org.iu.gps;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public class COORD {
    private static final CRSFactory CRS = new CRSFactory();
    private static final CoordinateTransformFactory TRANSFORMS = new CoordinateTransformFactory();
    private static final CoordinateReferenceSystem WGS84 =
        CRS.createFromParameters("WGS84", "+proj=longlat +datum=WGS84 +no_defs");

    /** the Gauss-Krueger zone with central meridian zone*3 degrees and false easting zone*1e6+5e5 */
    private static CoordinateReferenceSystem gaussKrueger(int zone) {
        return CRS.createFromParameters("GK" + zone, "+proj=tmerc +lat_0=0 +lon_0=" + (3 * zone)
            + " +k=1 +x_0=" + (zone * 1000000 + 500000) + " +y_0=0 +ellps=bessel"
            + " +towgs84=598.1,73.7,418.2,0.202,0.045,-2.455,6.7 +units=m +no_defs");
    }

    private static ProjCoordinate transform(CoordinateReferenceSystem from, CoordinateReferenceSystem to,
                                            double x, double y) {
        ProjCoordinate result = new ProjCoordinate();
        TRANSFORMS.createTransform(from, to).transform(new ProjCoordinate(x, y), result);
        return result;
    }

    /** @return x = easting, y = northing in the given zone */
    public static XY convertToGaussKrueger(double latitude, double longitude, int zone, int datum) {
        ProjCoordinate gk = transform(WGS84, gaussKrueger(zone), longitude, latitude);
        return new XY(gk.x, gk.y);
    }

    /** @return x = latitude, y = longitude; the zone is read from the easting's millions */
    public static XY convertToLatLong(double easting, double northing, int datum) {
        int zone = (int) Math.floor(easting / 1000000d);
        ProjCoordinate ll = transform(gaussKrueger(zone), WGS84, easting, northing);
        return new XY(ll.y, ll.x);
    }
}
