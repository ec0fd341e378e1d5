/*
 * Holds a Gauss-Krüger easting/northing pair and converts between it and LatLongPosition through
 * the COORD library, always with the same datum code. The zone meridian for the forward conversion
 * is either given by the caller or derived from the longitude.
 */
package fu.geo;

import org.iu.gps.COORD;
import org.iu.gps.XY;

public class GKPosition {
    private static final int GK_DATUM = 103;
    
    private double easting;
    private double northing;

    public GKPosition() {
        this.easting = 0d;
        this.northing = 0d;
    }

    public GKPosition(GKPosition pos) {
        this.easting = pos.easting;
        this.northing = pos.northing;
    }

    public GKPosition(double easting, double northing) {
        this.easting = easting;
        this.northing = northing;
    }

    /**
     * Rounds d/3 to the nearest integer by adding 0.5 before the int cast; longitude 8.6 gives
     * 2.87 + 0.5 → 3.
     */
    private static int getMerid(double d) {
        return (int) (d / 3d + 0.5);
    }

    public void setNorthing(double northing) {
        this.northing = northing;
    }

    public double getNorthing() {
        return this.northing;
    }
    
   
    public void setEasting(double easting) {
        this.easting = easting;
    }

    public double getEasting() {
        return this.easting;
    }


    /**
     * Reads the zone back from the leading digits of the rounded easting, so 3456789.4 gives 3.
     */
    public int getMerid() {
        int intEasting = (int) Math.round(this.easting);
        int merid = intEasting / 1000000; // zum Beispiel 3000000 => 3, -6000000 => -6
        return merid;
    }

    public static GKPosition from(LatLongPosition latLong) {
        int merid = getMerid(latLong.getLongitude());
        return from(latLong, merid);
    }

    public static GKPosition from(LatLongPosition latLong, int merid) {
        GKPosition g = new GKPosition();
        XY xy = COORD.convertToGaussKrueger(latLong.getLatitude(), latLong.getLongitude(), merid, GK_DATUM);
        g.setNorthing(xy.y);
        g.setEasting(xy.x);
        return g;
    }

    public static LatLongPosition toLatLong(GKPosition g) {
        XY xy = COORD.convertToLatLong(g.getEasting(), g.getNorthing(), GK_DATUM);
        return new LatLongPosition(xy.x, xy.y);
    }

    @Override
    public String toString() {
        // Both coordinates are rounded to whole units, e.g. 3456789.6/5432100.2 prints as
        // 3456790,5432100.
        String ret = String.valueOf((int) Math.round(easting));
        ret += ',';
        ret += String.valueOf((int) Math.round(northing));
        return ret;
    }
}
