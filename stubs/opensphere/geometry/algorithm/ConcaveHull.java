/*
 * Stand-in for the ConcaveHull class of a concave hull library that no registry serves. It hands
 * the work on to jts-core's concave hull by maximum edge length, converting between the two JTS
 * versions through WKB.
 */
package opensphere.geometry.algorithm;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKBReader;
import com.vividsolutions.jts.io.WKBWriter;

public class ConcaveHull {
    private final Geometry points;
    private final double threshold;

    /** @param threshold the longest edge the hull may have */
    public ConcaveHull(Geometry points, double threshold) {
        this.points = points;
        this.threshold = threshold;
    }

    public Geometry getConcaveHull() {
        try {
            org.locationtech.jts.geom.Geometry input =
                new org.locationtech.jts.io.WKBReader().read(new WKBWriter().write(points));
            org.locationtech.jts.geom.Geometry hull =
                org.locationtech.jts.algorithm.hull.ConcaveHull.concaveHullByLength(input, threshold);
            return new WKBReader(points.getFactory()).read(new org.locationtech.jts.io.WKBWriter().write(hull));
        } catch (ParseException | org.locationtech.jts.io.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
