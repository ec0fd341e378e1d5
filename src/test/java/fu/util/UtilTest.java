/*
 * Tests the utility helpers with JUnit: LRU eviction, byte array encoding, compressed strings,
 * concave hulls, SQL fragments and database parameters, German date formats under several threads,
 * JTS polygons turned into AWT areas and painted, and an int-to-int table. The JTS geometries come
 * from one shared GeometryFactory.
 */
package fu.util;

import static org.junit.Assert.*;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;
import fu.obj.LRUCache;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class UtilTest {
    private static final GeometryFactory GF = new GeometryFactory();

    @Test public void lruCacheEvictsLeastRecentlyUsed() {
        // With capacity 2, reading a refreshes it, so putting c evicts b, the least recently used
        // entry.
        LRUCache<String, Integer> cache = new LRUCache<String, Integer>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        assertEquals(Integer.valueOf(1), cache.get("a"));
        cache.put("c", 3);
        assertNull(cache.get("b"));
        assertEquals(Integer.valueOf(1), cache.get("a"));
        assertEquals(Integer.valueOf(3), cache.get("c"));
    }

    @Test public void byteUtilRoundTrips() {
        assertEquals((short) -12345, ByteUtil.shortFromByteArray(ByteUtil.shortToByteArray((short) -12345), 0));
        assertEquals(1234567, ByteUtil.int24bitFromByteArray(ByteUtil.int24bitToByteArray(1234567)));
        assertEquals(0xFFFFFF, ByteUtil.int24bitFromByteArray(ByteUtil.int24bitToByteArray(-1))); // read back unsigned
        assertEquals(Integer.MIN_VALUE + 7, ByteUtil.intFromByteArray(ByteUtil.intToByteArray(Integer.MIN_VALUE + 7)));
        assertEquals(-1234567890123L, ByteUtil.longFromByteArray(ByteUtil.longToByteArray(-1234567890123L)));
        assertEquals(-1.5f, ByteUtil.floatFromByteArray(ByteUtil.flaotToByteArray(-1.5f)), 0f);
        assertEquals(Math.PI, ByteUtil.doubleFromByteArray(ByteUtil.doubleToByteArray(Math.PI)), 0d);
        byte[] buffer = new byte[10];
        // The offset forms write and read inside a larger buffer, here starting at index 3.
        ByteUtil.intToByteArray(42, buffer, 3);
        assertEquals(42, ByteUtil.intFromByteArray(buffer, 3));
        // Writing the four characters at index 2 returns 4, and reading 4 back from index 2
        // restores them.
        assertEquals(4, ByteUtil.stringToByteArray("Gr\u00fc\u00df", buffer, 2));
        assertEquals("Gr\u00fc\u00df", ByteUtil.stringFromByteArray(buffer, 2, 4));
        assertEquals(33, ByteUtil.hashCode(new byte[] {1, 2}));
        assertTrue(ByteUtil.equals(new byte[] {1, 2}, new byte[] {1, 2}));
        // Arrays of different length or different content are unequal.
        assertFalse(ByteUtil.equals(new byte[] {1, 2}, new byte[] {1, 2, 3}));
        assertFalse(ByteUtil.equals(new byte[] {1, 2}, new byte[] {1, 3}));
    }

    @Test public void compressedStringKeepsItsText() {
        CompressedString s = new CompressedString("Stra\u00dfe");
        assertEquals("Stra\u00dfe", s.toString());
        assertEquals(new CompressedString("Stra\u00dfe"), s);
        assertEquals(new CompressedString("Stra\u00dfe").hashCode(), s.hashCode());
        assertNotEquals(new CompressedString("Strasse"), s);
        // A plain String with the same text is not equal to a CompressedString.
        assertNotEquals("Stra\u00dfe", s);
    }

    /**
     * Shoelace area of a ring whose last point repeats its first; abs makes the direction of
     * travel irrelevant.
     */
    private static double ringArea(ArrayList<double[]> ring) {
        double sum = 0;
        for (int i = 0; i + 1 < ring.size(); i++)
            sum += ring.get(i)[0] * ring.get(i + 1)[1] - ring.get(i + 1)[0] * ring.get(i)[1];
        return Math.abs(sum / 2);
    }

    @Test public void concaveHullFollowsTheShape() {
        // Points with x or y up to 2 form an L of two bars 2 wide, 20 + 20 - 4 = 36 square units.
        ArrayList<double[]> points = new ArrayList<double[]>();
        for (int x = 0; x <= 10; x++)
            for (int y = 0; y <= 10; y++)
                if (x <= 2 || y <= 2) points.add(new double[] {x, y});
        // With threshold 1.5 the hull follows the L, and 36.5 is the 36 plus the half-unit
        // triangle (2,2), (2,3), (3,2).
        ArrayList<double[]> hull = ConcaveHullGenerator.concaveHull(points, 1.5);
        // The hull comes back closed, its last point equal to its first.
        assertArrayEquals(hull.get(0), hull.get(hull.size() - 1), 0d);
        assertEquals(36.5, ringArea(hull), 1e-9); // the L shape, its inner corner cut by a diagonal
        // With threshold 100 it is the convex hull: the square of 100 less the triangle (2,10),
        // (10,2), (10,10) of 32 gives 68.
        assertEquals(68d, ringArea(ConcaveHullGenerator.concaveHull(points, 100)), 1e-9); // convex
        ArrayList<double[]> line = new ArrayList<double[]>(Arrays.asList(new double[] {0, 0}, new double[] {1, 1}, new double[] {2, 2}));
        try {
            // Collinear points enclose no area and are refused with a runtime exception.
            ConcaveHullGenerator.concaveHull(line, 1);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test public void dbUtilFragmentsAndParameters() {
        // The string splits at '/', and slashes after the fourth field stay in the database name,
        // as geo/base shows.
        DBUtil.parseDBparams("db.example/5433/user/secret/geo/base");
        assertEquals("db.example", DBUtil.cmdlineDbhost);
        assertEquals(5433, DBUtil.cmdlineDbport);
        assertEquals("user", DBUtil.cmdlineDbuser);
        assertEquals("secret", DBUtil.cmdlineDbpasswd);
        assertEquals("geo/base", DBUtil.cmdlineDbname);
        // A list becomes an IN clause, and intervals become BETWEEN terms joined with OR, a single
        // value as an interval with equal ends.
        assertEquals("c IN (1,2,3)", DBUtil.sqlFromList("c", new ArrayList<Integer>(Arrays.asList(1, 2, 3))));
        ArrayList<int[]> intervals = new ArrayList<int[]>(Arrays.asList(new int[] {1, 5}, new int[] {9, 9}));
        assertEquals("c BETWEEN 1 AND 5 OR c BETWEEN 9 AND 9", DBUtil.sqlFromIntervals("c", intervals));
        try {
            // Empty lists, empty interval lists and intervals that are not pairs are refused.
            DBUtil.sqlFromList("c", new ArrayList<Integer>());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            DBUtil.sqlFromIntervals("c", new ArrayList<int[]>());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            DBUtil.sqlFromIntervals("c", new ArrayList<int[]>(Arrays.asList(new int[] {1, 2, 3})));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test public void dateUtilGermanAndGMTForms() throws InterruptedException {
        // getEuroDate parses a day and a time in German form, and an unparsable day gives null
        // rather than throwing.
        Date d = DateUtil.getEuroDate("24.12.2026", "18:30");
        assertEquals("24.12.26", DateUtil.getEuroString(d));
        assertEquals("18:30", DateUtil.getTimeString(d));
        // Seconds appear only when asked for.
        assertEquals("18:30:00", DateUtil.getTimeString(d, true));
        assertEquals("24.12.26 18:30", DateUtil.getEuroString(d) + " " + DateUtil.getTimeString(d, false));
        assertNull(DateUtil.getEuroDate("Heiligabend", "18:30"));
        String gmt = DateUtil.getGMTString(DateUtil.getEuroDate("15.09.2026", "12:00"));
        // Only the shape, the English month abbreviation and the year are checked.
        assertTrue(gmt, gmt.matches("\\d\\d Sep 2026 \\d\\d:\\d\\d:\\d\\d \\S.*"));
        assertTrue(DateUtil.timeStampString().matches("\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));

        // threads that format and parse at the same time each get their own date back
        AtomicInteger wrong = new AtomicInteger();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Each thread starts 1000 days after the one before and steps 86460000 ms, one day and
            // one minute, so the time of day changes as well as the day.
            final long start = 86400000L * 1000 * t;
            threads[t] = new Thread(() -> {
                // Each thread builds its own German short-style DateFormat as the reference, so
                // the reference is never shared between threads.
                DateFormat own = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.GERMAN);
                for (int i = 0; i < 2000; i++) {
                    Date day = new Date(start + 86460000L * i);
                    try {
                        String date = DateUtil.getEuroString(day), time = DateUtil.getTimeString(day);
                        String text = date + " " + time;
                        Date back = DateUtil.getEuroDate(date, time);
                        // A round trip counts as wrong if the text differs from the reference,
                        // parsing gives null, or the parsed date formats differently.
                        if (!text.equals(own.format(day)) || back == null || !text.equals(own.format(back))) wrong.incrementAndGet();
                    } catch (RuntimeException e) {
                        wrong.incrementAndGet();
                    }
                }
            });
            threads[t].start();
        }
        // join waits for all four threads before the count is read.
        for (Thread t : threads) t.join();
        assertEquals(0, wrong.get());
    }

    @Test public void geomUtilAreaAndPainting() {
        Polygon square = GF.createPolygon(GF.createLinearRing(new Coordinate[] {new Coordinate(0, 0), new Coordinate(10, 0),
            new Coordinate(10, 10), new Coordinate(0, 10), new Coordinate(0, 0)}), new com.vividsolutions.jts.geom.LinearRing[] {
            GF.createLinearRing(new Coordinate[] {new Coordinate(4, 4), new Coordinate(6, 4), new Coordinate(6, 6),
                new Coordinate(4, 6), new Coordinate(4, 4)})});
        // ten pixels a unit, y pointing down
        GeomJTS2PixelProjection proj = c -> new int[] {(int) Math.round(c.x * 10), (int) Math.round(100 - c.y * 10)};
        // Pixel (20, 20) is point (2, 8) inside the square, (50, 50) is (5, 5) in the hole, and
        // (150, 50) has x = 15, outside.
        Area area = GeomUtil.JTSPolygon2AWTArea(square, proj);
        assertTrue(area.contains(20, 20));
        assertFalse(area.contains(50, 50)); // the hole
        assertFalse(area.contains(150, 50));

        // Envelope(20, 30, 0, 10) spans x 20 to 30 and y 0 to 10, so pixel (250, 50), which is
        // (25, 5), falls in the second polygon.
        Geometry both = GF.createMultiPolygon(new Polygon[] {square, (Polygon) square.getEnvelope().buffer(0).getFactory()
            .toGeometry(new com.vividsolutions.jts.geom.Envelope(20, 30, 0, 10))});
        assertTrue(GeomUtil.JTSPolygon2AWTArea(both, proj).contains(250, 50));

        // A new ARGB image starts fully transparent, so an unpainted pixel reads 0.
        BufferedImage image = new BufferedImage(400, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        GeomUtil.paintJTSPolygonGeometry(g, both, Color.RED, null, proj);
        assertEquals(Color.RED.getRGB(), image.getRGB(20, 20));
        assertEquals(Color.RED.getRGB(), image.getRGB(250, 50));
        assertEquals(0, image.getRGB(50, 50));
        try {
            // A point is not a polygon and is refused.
            GeomUtil.JTSPolygon2AWTArea(GF.createPoint(new Coordinate(1, 1)), proj);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test public void intIntHashtable() {
        // -1 is the value returned for keys never put.
        IntIntHashtable table = new IntIntHashtable(-1);
        assertEquals(-1, table.get(5));
        // 1, 16001 and -16001 share one slot
        table.put(16001, 2);
        table.put(1, 1);
        table.put(-16001, 3);
        // Putting 1 again replaces its value without disturbing the two other keys in its slot.
        table.put(1, 4);
        assertEquals(4, table.get(1));
        assertEquals(2, table.get(16001));
        assertEquals(3, table.get(-16001));
        // 32001 was never put, so the default comes back.
        assertEquals(-1, table.get(32001));
    }
}
