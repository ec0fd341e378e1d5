/*
 * Tests the spherical earth helpers, their JTS bridge, Gauss-Krüger conversion and HGT elevation
 * access with JUnit. The HGT tests write a zipped tile of 1201 by 1201 samples into a temporary
 * folder through the hgt helpers, then open an HGTAccess on that folder. The height function sets
 * each sample before the north-west corner is voided, so most expected heights follow from the row
 * alone. Positions are passed latitude first and longitude second, except in JTS coordinates,
 * which hold longitude as x.
 */
package fu.geo;

import static org.junit.Assert.*;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.IntBinaryOperator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeoTest {
    /**
     * JUnit gives each test a fresh temporary folder and deletes it afterwards, so a tile written
     * by one test never reaches another.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test public void sphericalDistancesAndOffsets() {
        // one degree of latitude is R * pi / 180
        assertEquals(Spherical.MEAN_EARTH_RADIUS * Math.PI / 180, Spherical.greatCircleMeters(50, 8, 51, 8), 1e-6);
        // Points that coincide give exactly zero.
        assertEquals(0d, Spherical.greatCircleMeters(50, 8, 50, 8), 0d);
        // about 2 cm apart, just outside the 1e-7 degree shortcut: rounding must not give NaN
        assertTrue(Spherical.greatCircleMeters(47.06, 6.0, 47.06, 6.0000003) < 0.1);
        // latitudeNorthOf moves 1000 m along the meridian, and measuring back must give 1000 m
        // within a millimetre; the east offset below is held only to 1 cm.
        double north = Spherical.latitudeNorthOf(50, 8, 1000);
        assertEquals(1000, Spherical.greatCircleMeters(50, 8, north, 8), 1e-3);
        double east = Spherical.longitudeEastOf(50, 8, 1000);
        assertEquals(1000, Spherical.greatCircleMeters(50, 8, 50, east), 0.01);

        // The circle is precomputed once for a centre and radius, and points are then tested
        // against it: 999 m north lies inside and 1001 m lies outside.
        double[] circle = Spherical.precomputeDistanceCircle(50, 8, 1000);
        assertTrue(Spherical.isInsideDistanceCircle(circle, Spherical.latitudeNorthOf(50, 8, 999), 8));
        assertFalse(Spherical.isInsideDistanceCircle(circle, Spherical.latitudeNorthOf(50, 8, 1001), 8));
        // A zero radius still counts the centre itself as inside.
        assertTrue(Spherical.isInsideDistanceCircle(Spherical.precomputeDistanceCircle(50, 8, 0), 50, 8));
    }

    @Test public void sphericalAngles() {
        // The points due east and due north of the origin form a right angle at the first point
        // given.
        assertEquals(90d, Spherical.surfaceAngle(0, 0, 0, 1, 1, 0), 1e-6);
        assertEquals(90d, Math.abs(Spherical.northAngle(0, 0, 0, 1)), 1e-6);
        // Due east and due west give opposite values, so the angle is signed.
        assertEquals(-Spherical.northAngle(0, 0, 0, 1), Spherical.northAngle(0, 0, 0, -1), 1e-9);
        assertEquals(0d, Spherical.northAngle(10, 5, 20, 5), 1e-4);
    }

    @Test public void sphericalAreas() {
        // side is a 0.01 degree edge along the equator, and a right triangle with two such legs
        // should be half its square within 0.1 percent.
        double side = Spherical.greatCircleMeters(0, 0, 0, 0.01);
        double triangle = Spherical.sphericTriangleArea(0, 0, 0, 0.01, 0.01, 0);
        assertEquals(side * side / 2, triangle, triangle * 1e-3);
        double square = Spherical.sphericQuadrangleArea(0, 0, 0, 0.01, 0.01, 0.01, 0.01, 0);
        assertEquals(2 * triangle, square, square * 1e-6);
        // vertex order does not matter, and the polygon agrees with the quadrangle
        assertEquals(square, Spherical.sphericPolygonArea(new double[] {0, 0, 0.01, 0.01}, new double[] {0, 0.01, 0.01, 0}), square * 1e-6);
        // The second call walks the same ring in reverse.
        assertEquals(square, Spherical.sphericPolygonArea(new double[] {0.01, 0.01, 0, 0}, new double[] {0, 0.01, 0.01, 0}), square * 1e-6);
        // Three points on the equator lie on one great circle, so the area is zero within 1 square
        // meter.
        assertEquals(0d, Spherical.sphericTriangleArea(0, 0, 0, 1, 0, 2), 1);
    }

    @Test public void sphericalDistanceToLineString() {
        double[] lats = {0, 0, 1};
        double[] longs = {0, 1, 1};
        // As the asserts read it: r[0] and r[1] are the nearest point, r[2] its distance in
        // meters, r[4] the segment index, r[5] the fraction along that segment, r[3] the fraction
        // along the whole line and r[6] the line's length.
        double[] r = Spherical.metersToLineString(0.5, 1.5, lats, longs);
        assertEquals(0.5, r[0], 1e-3);
        assertEquals(1.0, r[1], 1e-6);
        assertEquals(Spherical.greatCircleMeters(0.5, 1.5, 0.5, 1), r[2], 1);
        assertEquals(1, (int) r[4]);
        assertEquals(0.5, r[5], 1e-3);
        // The nearest point lies 1.5 of the two one-degree segments along the line, giving 1.5 / 2
        // = 0.75.
        assertEquals(0.75, r[3], 1e-3);
        assertEquals(2 * Spherical.greatCircleMeters(0, 0, 0, 1), r[6], 1);
        // walking backwards numbers the segments from the start index
        assertEquals(0, (int) Spherical.metersToLineString(0.5, 1.5, lats, longs, 2, 0)[4]);
        try {
            // Equal start and end indexes leave no segment, which is refused.
            Spherical.metersToLineString(0, 0, lats, longs, 1, 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // a point 2 cm east of the middle segment is nearest to that segment
        r = Spherical.metersToLineString(52.71, 13.5000003, new double[] {52.5, 52.5, 52.8, 52.8}, new double[] {13.0, 13.5, 13.5, 14.0});
        // Segment 1 runs north along longitude 13.5, and the point's latitude lies between its
        // ends, so the foot falls inside that segment rather than at a shared vertex.
        assertEquals(1, (int) r[4]);
        assertTrue(r[2] < 0.1);
    }

    @Test public void sphericalJTSMetersBetween() {
        GeometryFactory gf = new GeometryFactory();
        // JTS holds longitude in x
        assertEquals(Spherical.greatCircleMeters(50, 8, 51, 8),
                SphericalJTS.metersBetween(51, 8, gf.createPoint(new Coordinate(8, 50))), 1e-6);
        // The line runs along longitude 10 from latitude 51 to 53, so its nearest point to (52, 9)
        // is (52, 10), held to 1 m.
        assertEquals(Spherical.greatCircleMeters(52, 9, 52, 10), SphericalJTS.metersBetween(52, 9,
                gf.createLineString(new Coordinate[] {new Coordinate(10, 51), new Coordinate(10, 53)})), 1);
    }

    @Test public void gaussKruegerBothWays() {
        // Longitude 13.4 falls in zone 4, and the easting's leading digit repeats the zone number.
        GKPosition gk = GKPosition.from(new LatLongPosition(52.5, 13.4));
        assertEquals(4, gk.getMerid());
        assertEquals(4595000, gk.getEasting(), 1000);
        assertEquals(5819000, gk.getNorthing(), 1000);
        // toString rounds both values to whole numbers and joins them with a comma, easting first.
        assertEquals(Math.round(gk.getEasting()) + "," + Math.round(gk.getNorthing()), gk.toString());
        LatLongPosition back = GKPosition.toLatLong(gk);
        assertEquals(52.5, back.getLatitude(), 1e-6);
        assertEquals(13.4, back.getLongitude(), 1e-6);
        // Karlsruhe lies in zone 3
        assertEquals(3, GKPosition.from(new LatLongPosition(49.0, 8.4)).getMerid());
        // a named zone is used even where the longitude lies nearer another one
        GKPosition zone5 = GKPosition.from(new LatLongPosition(52.5, 13.4), 5);
        assertEquals(5, zone5.getMerid());
        // Only the position is passed back, yet the forced zone is recovered, so the zone travels
        // with the position.
        back = GKPosition.toLatLong(zone5);
        assertEquals(52.5, back.getLatitude(), 1e-6);
        assertEquals(13.4, back.getLongitude(), 1e-6);
    }

    /** Writes N48E008.hgt.zip whose heights grow by one meter per row northwards from 100. */
    private HGTAccess hgt() throws Exception {
        // For latitude 48 + f the row is (1 - f) * 1200 and the height is 1300 minus that row.
        return hgt((row, col) -> 100 + 1200 - row);
    }

    /** Writes N48E008.hgt.zip with the given height of each row and column. */
    private HGTAccess hgt(IntBinaryOperator heightAt) throws Exception {
        // Each sample takes two bytes, high byte first, written row by row with 1201 samples per
        // row.
        byte[] data = new byte[1201 * 1201 * 2];
        for (int row = 0; row < 1201; row++) {
            for (int col = 0; col < 1201; col++) {
                int h = heightAt.applyAsInt(row, col);
                data[2 * (row * 1201 + col)] = (byte) (h >> 8);
                data[2 * (row * 1201 + col) + 1] = (byte) h;
            }
        }
        data[0] = (byte) 0x80; // the north-west corner is void
        data[1] = 0;
        File zip = new File(dir.getRoot(), "N48E008.hgt.zip");
        // try-with-resources closes the zip, so the entry is complete before HGTAccess opens the
        // folder.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("N48E008.hgt"));
            out.write(data);
        }
        return new HGTAccess(dir.getRoot().getPath(), 1);
    }

    @Test public void hgtHeightsAndRaw() throws Exception {
        HGTAccess hgt = hgt();
        // Latitude 48.5 is row 600, so the height is 1300 - 600 = 700.
        assertEquals(700d, hgt.height(48.5, 8.5), 1e-9);
        // Half a row north of row 600, the height lies halfway between 700 and 701.
        assertEquals(700.5, hgt.height(48.5 + 0.5 / 1200, 8.2), 1e-9);
        // getRaw echoes the position and reads the sample there: latitude 48.25 is row 900, so the
        // height is 400.
        double[] raw = hgt.getRaw(48.25, 8.75);
        assertEquals(48.25, raw[0], 1e-9);
        assertEquals(8.75, raw[1], 1e-9);
        assertEquals(400d, raw[2], 1e-9);
        // Offset {2, 0} reads 402, two rows north, so its first entry counts rows northward.
        double[][] raws = hgt.getRaw(48.25, 8.75, new int[][] {{0, 0}, {2, 0}});
        assertEquals(402d, raws[1][2], 1e-9);
        assertTrue(Double.isNaN(hgt.getRaw(49.999, 8.0)[2])); // no tile N49
        // Latitude 48.9999 is 0.12 rows from row 0, so it reads the voided corner sample.
        assertTrue(Double.isNaN(hgt.getRaw(48.9999, 8.0)[2])); // void sample
        try {
            // No tile covers latitude 47.
            hgt.height(47.5, 8.5);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Here height throws where getRaw gives NaN: the point lies 0.6 rows and 0.12 columns
            // from the voided corner, which the interpolation reaches.
            hgt.height(48.9995, 8.0001);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A folder that does not exist already fails in the constructor.
            new HGTAccess(new File(dir.getRoot(), "missing").getPath(), 1);
            fail();
        } catch (java.io.IOException expected) {
        }
    }

    @Test public void hgtGradientAndContourLines() throws Exception {
        HGTAccess hgt = hgt();
        // As the asserts read it, g[0] is the height, g[1] the slope and g[2] a direction in
        // degrees.
        double[] g = hgt.gradient(48.5, 8.5, 1);
        assertEquals(700d, g[0], 1e-9);
        // the slope falls to the south: the centre is lower than the point at 90 degrees, as much
        // as it is higher than the one at 270
        assertEquals(-90d, g[2], 1e-9);
        // 1200 m per degree; the neighbours lie 1 km away, not 1 degree
        assertEquals(1200d / Spherical.greatCircleMeters(48, 8.5, 49, 8.5), g[1], 1e-9);
        // neighbours in the missing tile N49E008 are skipped
        assertEquals(270d, hgt.gradient(48.995, 8.5, 1)[2], 1e-9);
        try {
            // At 100 km the neighbours lie about 0.9 degrees away, past both the northern and the
            // southern edge of the one loaded tile.
            hgt.gradient(48.5, 8.5, 100);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Too few measurements to compute gradient", expected.getMessage());
        }

        // The result holds one list of chains for each level, and each chain is a list of
        // latitude-longitude points.
        ArrayList<ArrayList<ArrayList<double[]>>> lines = hgt.contourLines(new double[] {650}, 48.4, 8.4, 48.6, 8.6, 400);
        assertEquals(1, lines.size());
        assertFalse(lines.get(0).isEmpty());
        // Height 650 is reached at row 650, latitude 49 - 650/1200 = 48 + 550/1200, so every point
        // of the line lies on that latitude.
        for (ArrayList<double[]> chain : lines.get(0))
            for (double[] p : chain)
                assertEquals(48 + 550d / 1200, p[0], 1e-6);
        try {
            // Swapped south and north bounds are refused.
            hgt.contourLines(new double[] {650}, 48.6, 8.4, 48.4, 8.6, 400);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test public void contourLinesThroughASaddle() throws Exception {
        // 3 x 3 grid points 1/64 degree apart, all at 200 but (0, 2) and (1, 1) at 100: the chain
        // from cell (0, 0) enters the saddle cell (0, 1) through the far edge of its first axis
        HGTAccess hgt = hgt((row, col) -> {
            // x counts 1/64 degrees north of latitude 48.5 and y counts 1/64 degrees east of 8.5,
            // and rounding gives each sample the value of its nearest grid point.
            long x = Math.round((0.5 - row / 1200d) * 64);
            long y = Math.round((col / 1200d - 0.5) * 64);
            return (x == 0 && y == 2) || (x == 1 && y == 1) ? 100 : 200;
        });
        // The box spans 2/64 = 0.03125 degrees each way, exactly the 3 by 3 grid.
        ArrayList<ArrayList<double[]>> chains = hgt.contourLines(new double[] {150}, 48.5, 8.5, 48.53125, 8.53125, 256).get(0);
        assertEquals(2, chains.size());
        GeometryFactory gf = new GeometryFactory();
        Geometry[] lines = new Geometry[2];
        for (int i = 0; i < 2; i++) {
            // JTS takes longitude as x, so each point's two values are swapped.
            Coordinate[] c = new Coordinate[chains.get(i).size()];
            for (int k = 0; k < c.length; k++)
                c[k] = new Coordinate(chains.get(i).get(k)[1], chains.get(i).get(k)[0]);
            lines[i] = gf.createLineString(c);
        }
        // The two chains pass through the same saddle cell but must not cross each other.
        assertFalse(lines[0].crosses(lines[1]));
    }
}
