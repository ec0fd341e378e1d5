package fu.util;

import com.vividsolutions.jts.geom.Coordinate;

/** Projects JTS coordinates onto pixels; handed in by the caller of GeomUtil. */
public interface GeomJTS2PixelProjection {
    /** @return {x, y} in pixels */
    public int[] jts2Pixels(Coordinate coord);
}
