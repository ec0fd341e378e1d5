/*
 * Checks the SQL helpers without a database: the index ranges from createIndexArray and the WHERE
 * text from createIndexQuery are evaluated in Java against the index values and MBR that GeoData
 * computes for a geometry. BOX is the query area, and INSIDE, CROSSING and FAR must be kept or
 * dropped depending on the mode. The remaining tests pin the exact LSI clause strings and check a
 * WKB round trip with and without the z coordinate.
 */
package gao.tools;

import static org.junit.Assert.*;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Envelope;
import gao.core.GeoData;
import org.junit.Test;

public class SQLTest {
    private static final GeometryFactory GF = new GeometryFactory();
    /**
     * Envelope takes x1, x2, y1, y2, so BOX is x 10..12, y 50..52 and INSIDE is x 10.5..11, y
     * 50.5..51. CROSSING runs from BOX's middle out past x = 12, and FAR lies far outside.
     */
    private static final Geometry BOX = GF.toGeometry(new Envelope(10, 12, 50, 52));
    private static final Geometry INSIDE = GF.toGeometry(new Envelope(10.5, 11, 50.5, 51));
    private static final Geometry CROSSING = GF.createLineString(new Coordinate[] {new Coordinate(11, 51), new Coordinate(13, 51)});
    private static final Geometry FAR = GF.createPoint(new Coordinate(100, -40));

    /** @return true if the array's ranges take in both index values of the geometry */
    private static boolean arrayTakesIn(long[][][] ranges, Geometry g) throws Exception {
        GeoData data = new GeoData(g);
        return inRanges(ranges[0], data.getIndex(1).getValue()) && inRanges(ranges[1], data.getIndex(2).getValue());
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean inRanges(long[][] ranges, long value) {
        for (long[] r : ranges)
            if (r[0] <= value && value <= r[1]) return true;
        return false;
    }

    /** Evaluates the WHERE fragment of createIndexQuery for the row the geometry would be stored in. */
    private static boolean queryTakesIn(String where, Geometry g) throws Exception {
        GeoData data = new GeoData(g);
        Coordinate[] mbr = data.getMbr();
        // substring(1) drops the leading parenthesis, and the split yields at most three parts:
        // the OR group for index 1, the OR group for index 2, and the MBR comparisons joined by
        // plain AND. The limit keeps that last part whole.
        String[] groups = where.substring(1).split("\\) AND \\(|\\) AND ", 3);
        boolean ok = orGroup(groups[0], SQL.INDEX1_COL, data.getIndex(1).getValue())
            && orGroup(groups[1], SQL.INDEX2_COL, data.getIndex(2).getValue());
        for (String c : groups[2].split(" AND ")) {
            String[] colValue = c.split("<=|>=");
            String col = colValue[0];
            // The operator comes from the text; the column picks the geometry edge it applies to:
            // N uses mbr[1].y, S uses mbr[0].y, W uses mbr[1].x, and any other column mbr[0].x.
            double v = col.equals(SQL.MBR_N_COL) ? mbr[1].y : col.equals(SQL.MBR_S_COL) ? mbr[0].y
                : col.equals(SQL.MBR_W_COL) ? mbr[1].x : mbr[0].x;
            double limit = Double.parseDouble(colValue[1]);
            // Because of &=, every MBR comparison must hold as well as both index groups.
            ok &= c.contains("<=") ? v <= limit : v >= limit;
        }
        return ok;
    }

    /**
     * Each term is either "COL=value" or "COL BETWEEN a AND b" with inclusive bounds, and the
     * group holds if any term matches.
     */
    private static boolean orGroup(String group, String col, long value) {
        boolean any = false;
        for (String term : group.split(" OR ")) {
            if (term.startsWith(col + "=")) {
                any |= Long.parseLong(term.substring(col.length() + 1)) == value;
            } else {
                String[] ab = term.substring((col + " BETWEEN ").length()).split(" AND ");
                any |= Long.parseLong(ab[0]) <= value && value <= Long.parseLong(ab[1]);
            }
        }
        return any;
    }

    @Test public void indexQueryAndArrayNarrowByMode() throws Exception {
        // A point clearly inside BOX passes in both modes, and FAR passes in neither.
        assertTrue(arrayTakesIn(SQL.createIndexArray(BOX, SQL.COMPLETELY_INSIDE), INSIDE));
        assertTrue(arrayTakesIn(SQL.createIndexArray(BOX, SQL.OVERLAPS), INSIDE));
        assertTrue(arrayTakesIn(SQL.createIndexArray(BOX, SQL.OVERLAPS), CROSSING));
        assertFalse(arrayTakesIn(SQL.createIndexArray(BOX, SQL.OVERLAPS), FAR));
        assertFalse(arrayTakesIn(SQL.createIndexArray(BOX, SQL.COMPLETELY_INSIDE), FAR));
        // the other argument orders give the same ranges
        assertArrayEquals(SQL.createIndexArray(BOX, SQL.OVERLAPS), SQL.createIndexArray(12, 52, 10, 50, SQL.OVERLAPS));

        assertTrue(queryTakesIn(SQL.createIndexQuery(BOX, SQL.COMPLETELY_INSIDE), INSIDE));
        // CROSSING reaches past BOX, so only the overlap mode keeps it.
        assertFalse(queryTakesIn(SQL.createIndexQuery(BOX, SQL.COMPLETELY_INSIDE), CROSSING));
        assertTrue(queryTakesIn(SQL.createIndexQuery(BOX, SQL.OVERLAPS), INSIDE));
        assertTrue(queryTakesIn(SQL.createIndexQuery(BOX, SQL.OVERLAPS), CROSSING));
        assertFalse(queryTakesIn(SQL.createIndexQuery(BOX, SQL.OVERLAPS), FAR));
        assertFalse(queryTakesIn(SQL.createIndexQuery(BOX, SQL.COMPLETELY_INSIDE), FAR));
        // This four-number form takes the corners in a different order from the array form above,
        // yet it must give the same text as the geometry form.
        assertEquals(SQL.createIndexQuery(BOX, SQL.OVERLAPS), SQL.createIndexQuery(10, 52, 12, 50, SQL.OVERLAPS));
        // a point query has no deeper levels: its own cell closes each group
        String point = SQL.createIndexQuery(GF.createPoint(new Coordinate(11, 51)), SQL.COMPLETELY_INSIDE);
        // None of these patterns may appear, so no OR group is left empty or dangling.
        assertFalse(point, point.contains("OR )") || point.contains("( OR") || point.contains("()"));
        assertTrue(queryTakesIn(point, GF.createPoint(new Coordinate(11, 51))));
    }

    @Test public void lsiQueries() {
        // The three forms are a single equality, an inclusive BETWEEN and an IN list.
        assertEquals("LSICLASS=20120200", SQL.createLSIQuery(20120200));
        assertEquals("LSICLASS BETWEEN 20120000 AND 20129999", SQL.createLSIQuery(20120000, 20129999));
        assertEquals("LSICLASS IN (1,2,3)", SQL.createLSIQuery(new int[] {1, 2, 3}));
    }

    @Test public void wkbRoundTrip() throws Exception {
        // The z values are 3 and 6. geometry2wkb drops z, so it reads back as NaN, while
        // equalsExact compares only x and y; geometry2wkb3D keeps z = 6.
        Geometry line = GF.createLineString(new Coordinate[] {new Coordinate(1, 2, 3), new Coordinate(4, 5, 6)});
        Geometry flat = SQL.wkb2Geometry(SQL.geometry2wkb(line));
        assertTrue(flat.equalsExact(line));
        assertTrue(Double.isNaN(flat.getCoordinates()[1].z));
        Geometry solid = SQL.wkb2Geometry(SQL.geometry2wkb3D(line));
        assertEquals(6d, solid.getCoordinates()[1].z, 0d);
    }
}
