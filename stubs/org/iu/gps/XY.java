/*
 * Stand-in for the XY class of a GPS library that no registry serves: a plain pair of values,
 * as GKPosition reads them.
 */
package org.iu.gps;

public class XY {
    /** Gauss-Krueger easting, or latitude */
    public double x;
    /** Gauss-Krueger northing, or longitude */
    public double y;

    public XY(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
