/*
 * Looks up terrain heights in zipped .hgt tiles, each a 1201×1201 grid of signed 16-bit,
 * high-byte-first samples covering one degree, with rows stored north to south. Every public query
 * maps a point to its tile by integer latitude and floored longitude and goes through getFile,
 * which keeps a bounded, least-recently-used set of decoded tiles and remembers tiles that failed
 * to load. On top of single samples it builds bilinear heights, a steepest-slope estimate over
 * eight compass directions, and contour lines traced cell by cell across a regular grid. The cache
 * fields and clock are changed by queries without any locking.
 */
package fu.geo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HGTAccess {
    /**
     * Slot table: cache[i] holds a tile's bytes, accessClock[i] the clock value of its last use
     * and hashes[i] its key, so eviction can drop the old key from index.
     */
    private byte[][] cache = null;
    private long[] accessClock = null;
    private HashMap<Integer, Integer> index = null;
    /**
     * Keys of tiles whose read threw; getFile rethrows for them without touching the disk again.
     */
    private HashSet<Integer> failedIndex = null;
    private int[] hashes = null;
    private long clock = 0l;
    /**
     * Number of slots filled so far; slots below it are in use, and once it reaches the capacity
     * every new load evicts one.
     */
    private int freeIndex = 0;
    private String directory;

    /**
     * 1201 samples per row means 1200 steps per degree, i.e. 3 arc-seconds; a tile file holds
     * 1201*1201*2 = 2,884,802 bytes.
     */
    private final static int rowsize = 1201;
    private final static int filesize = rowsize * rowsize * 2;
    /**
     * Sample value marking missing data; lookups turn it into NaN or an exception.
     */
    private final static int VOID_VALUE = -32768;

    /**
     * The separator is appended so readFile can concatenate the file name directly;
     * numberOfFilesToHold fixes the slot count for the life of the object.
     */
    public HGTAccess(String directory, int numberOfFilesToHold) throws IOException {
        if (!directory.endsWith(File.separator)) {
            directory += File.separator;
        }
        this.directory = directory;
        File dir = new File(directory);
        if (!dir.exists() || !dir.isDirectory()) {
            throw new IOException("HGTAccess: illegal directory " + directory);
        }
        cache = new byte[numberOfFilesToHold][];
        accessClock = new long[numberOfFilesToHold];
        hashes = new int[numberOfFilesToHold];
        index = new HashMap();
        failedIndex = new HashSet();
    }

    /**
     * Snaps the centre to the nearest 1/1200-degree node, then offsets it by point[0] rows north
     * and point[1] columns east; each result is the {lat, lon, height} triple of the single-point
     * getRaw, in the order of points, e.g. {{0,0},{1,0}} yields the node and the one just north of
     * it.
     */
    public double[][] getRaw(double lat, double lon, int[][] points) {
        double snappedLat = Math.round((rowsize - 1) * lat) / (double) (rowsize - 1);
        double snappedLon = Math.round((rowsize - 1) * lon) / (double) (rowsize - 1);
        double[][] ret = new double[points.length][];
        for (int i = 0; i < points.length; i++) {
            int[] point = points[i];
            ret[i] = getRaw(snappedLat + 1.0 * point[0] / (rowsize - 1), snappedLon + 1.0 * point[1] / (rowsize - 1));
        }
        return ret;
    }

    /**
     *
     * @return double[] {lat, long, height}
     */
    public double[] getRaw(double lat, double lon) {
        int tMapScale = (rowsize - 1);
        // Latitude is truncated but longitude floored, so a longitude of -2.3 selects tile -3,
        // matching the W003 name readFile builds.
        int lat0 = (int) lat;
        int lat1;
        int lon0 = (int) Math.floor(lon);
        int lon1;
        double latSteps = (lat - lat0) * tMapScale;
        double lonSteps = (lon - lon0) * tMapScale;
        // Rounds to the nearest sample instead of interpolating; e.g. lat 48.5004 gives 600.48
        // steps → row 600 and ret[0] = 48.5. A fraction rounding up to 1200 still lands inside the
        // tile, on its northern edge row.
        lat1 = (int) Math.round(latSteps);
        lon1 = (int) Math.round(lonSteps);
        double[] ret = new double[3];
        ret[0] = lat0 + 1.0 * lat1 / (rowsize - 1);
        ret[1] = lon0 + 1.0 * lon1 / (rowsize - 1);
        byte[] data = null;
        // Any load failure, including a remembered one, yields a NaN height while still returning
        // the snapped coordinates.
        try {
            data = getFile(lat0, lon0);
        } catch (Exception e) {
            ret[2] = Double.NaN;
            return ret;
        }
        int v = getVal(data, lat1, lon1);
        if (v == VOID_VALUE) {
            ret[2] = Double.NaN;
        } else {
            ret[2] = v;
        }
        return ret;
    }

    public double height(double lat, double lon) throws IllegalArgumentException {
        int tMapScale = (rowsize - 1);
        // Unlike getRaw, the step counts are truncated, so (lat1, lon1) is the south-west corner
        // of the sample cell and lat2/lon2 the fractions inside it, each in [0,1).
        int lat0 = (int) lat;
        int lat1;
        int lon0 = (int) Math.floor(lon);
        int lon1;
        double lat2;
        double lon2;
        byte[] data = null;
        try {
            data = getFile(lat0, lon0);
            double latSteps = (lat - lat0) * tMapScale;
            double lonSteps = (lon - lon0) * tMapScale;
            lat1 = (int) latSteps;
            lon1 = (int) lonSteps;
            lat2 = latSteps - lat1;
            lon2 = lonSteps - lon1;
        } catch (IOException ex) {
            // A missing or unreadable tile is reported as an undefined height, carrying the
            // IOException text.
            throw new IllegalArgumentException(
                    "Height of " + lat + "/" + lon + " not defined in height map" + " (" + ex.toString() + ")");
        }
        try {
            return borderInterpolation(data, lat1, lon1, lat2, lon2);
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException(
                    "Height of " + lat + "/" + lon + " cannot be interpolated (at least one void point of four)");
        }
    }

    /**
     * Averages two bilinear evaluations, one interpolating along l0 first and one along l1 first;
     * both expand to the same four weighted terms, so the result is the plain bilinear value. E.g.
     * h00=100, h01=200, l0scale=0.25, l1scale=0: each evaluation gives 125, and 250/2 = 125. Any
     * void corner aborts with an exception that height rewraps.
     */
    private double borderInterpolation(byte[] data, int l0, int l1, double l0scale, double l1scale) throws IllegalArgumentException {
        int h00 = getVal(data, l0, l1);
        if (h00 == VOID_VALUE) {
            throw new IllegalArgumentException("void point");
        }
        int h01 = getVal(data, l0 + 1, l1);
        if (h01 == VOID_VALUE) {
            throw new IllegalArgumentException("void point");
        }
        int h10 = getVal(data, l0, l1 + 1);
        if (h10 == VOID_VALUE) {
            throw new IllegalArgumentException("void point");
        }
        int h11 = getVal(data, l0 + 1, l1 + 1);
        if (h11 == VOID_VALUE) {
            throw new IllegalArgumentException("void point");
        }
        return (
                (h00 * (1 - l0scale) + h01 * (l0scale)) * (1 - l1scale) +
                (h10 * (1 - l0scale) + h11 * (l0scale)) * (l1scale) +
                (h00 * (1 - l1scale) + h10 * (l1scale)) * (1 - l0scale) +
                (h01 * (1 - l1scale) + h11 * (l1scale)) * (l0scale)) / 2;
    }

    /**
     * Row 0 of the file is the northern edge, so the row index is 1200 - lat1 and each sample
     * takes 2 bytes; lat1=0, lon1=0 gives offset 1200*1201*2 = 2,882,400, the start of the last
     * row. The low byte is masked to 0..255 while the high byte keeps its sign.
     */
    private int getVal(byte[] data, int lat1, int lon1) {
        int offset = lon1 + (rowsize - 1 - lat1) * rowsize;
        offset *= 2;
        return (data[offset] << 8) + (data[offset + 1] & 0xff); // Vorzeichen beachten
    }

    private byte[] getFile(int lat0, int lon0) throws IOException {
        // This method is not thread safe.
        clock++;
        // Tile key, e.g. latitude 48, longitude 8 gives 48008; the same key is used in index,
        // hashes and failedIndex.
        Integer hash = lat0 * 1000 + lon0;
        Integer aindex = index.get(hash);
        // A hit only refreshes the slot's use time; the clock was already advanced, so the most
        // recent use always holds the largest value.
        if (aindex != null) {
            accessClock[aindex] = clock;
            return cache[aindex];
        }
        if (failedIndex.contains(hash)) {
            throw new IOException("I remembered: " + lat0 + "/" + lon0 + " failed"); // Nicht nochmal versuchen.
        }
        byte[] data = null;
        try {
            // A failed read is recorded before rethrowing, so later lookups for that tile fail
            // fast without reopening the zip.
            data = readFile(lat0, lon0);
        } catch (IOException ex) {
            failedIndex.add(hash);
            throw ex;
        }
        // While free slots remain, tiles fill them in order and nothing is evicted.
        if (freeIndex < cache.length) {
            accessClock[freeIndex] = clock;
            cache[freeIndex] = data;
            index.put(hash, freeIndex);
            hashes[freeIndex] = hash;
            freeIndex++;
            return data;
        }
        // Cache voll: den am längsten nicht benutzten Eintrag ersetzen
        int oldestIndex = -1;
        long oldestClock = Long.MAX_VALUE;
        // Linear scan for the smallest use time, i.e. the least recently used slot; ties keep the
        // lowest index.
        for (int k = 0;  k < accessClock.length;  k++) {
            if (accessClock[k] < oldestClock) {
                oldestClock = accessClock[k];
                oldestIndex = k;
            }
        }
        accessClock[oldestIndex] = clock;
        cache[oldestIndex] = data;
        // Dropping the evicted key from index keeps it from pointing at a slot that now holds
        // another tile's bytes.
        index.remove(hashes[oldestIndex]);
        index.put(hash, oldestIndex);
        hashes[oldestIndex] = hash;
        return data;
    }

    private byte[] readFile(int lat0, int lon0) throws IOException {
        // Builds names such as N05W003.hgt from latitude 5, longitude -3, zero-padded to two and
        // three digits, and reads that entry from the zip named the same plus .zip in the
        // directory.
        String lats = "" + lat0;
        String lons = "" + Math.abs(lon0);
        while (lats.length() < 2) {
            lats = "0" + lats;
        }
        while (lons.length() < 3) {
            lons = "0" + lons;
        }
        String ews;
        if (lon0 < 0) {
            ews = "W";
        } else {
            ews = "E";
        }
        String filename = "N" + lats + ews + lons + ".hgt"; // N48E008
        ZipFile zipFile = new ZipFile(new File(directory + filename + ".zip"));
        ZipEntry zipEntry = zipFile.getEntry(filename);
        try {
            InputStream din = zipFile.getInputStream(zipEntry);
            byte[] data = new byte[filesize];
            int p = 0;
            // read may return fewer bytes than asked, so it loops until the whole tile is in; a
            // short entry raises an IOException, which getFile records as a failure.
            while (p < data.length) {
                int read = din.read(data, p, data.length - p);
                if (read < 0) {
                    throw new IOException("EOF in " + filename + " after " + p + "/" + filesize + " bytes");
                }
                p += read;
            }
            din.close();
            return data;
        } finally {
            // The zip is closed whether reading succeeds or throws.
            zipFile.close();
        }
    }

    /**
     * Samples eight neighbours distKm kilometres away, every 45 degrees counter-clockwise from
     * east (phi 0 is east, 90 north, since the north offset uses sin and the east offset cos).
     * Steepness is the height drop per metre of great-circle distance. Returns {height at the
     * point, largest absolute steepness, direction}, where a positive direction points to a lower
     * neighbour and a negated one to a higher one. Neighbours without height are skipped; an
     * undefined centre height propagates from height().
     */
    public double[] gradient(double lat, double lon, double distKm) throws IllegalArgumentException {
        double mainHeight = height(lat, lon);
        double maxSteepness = Double.NaN;
        double gradient = Double.NaN;
        double lat2;
        double lon2;
        for (int phi = 0; phi < 360; phi += 45) {
            lat2 = Spherical.latitudeNorthOf(lat, lon, 1000d * distKm * Math.sin(Math.PI * phi / 180d));
            lon2 = Spherical.longitudeEastOf(lat, lon, 1000d * distKm * Math.cos(Math.PI * phi / 180d));
            double height;
            try {
                height = height(lat2, lon2);
            } catch (IllegalArgumentException e) {
                height = Double.NaN;
            }
            if (Double.isNaN(height)) {
                continue;
            }
            double steepness = (mainHeight - height) / Spherical.greatCircleMeters(lat, lon, lat2, lon2); // Steilheit
            // The first usable neighbour sets the maximum from its absolute steepness, so a single
            // valid sample is enough for a result.
            if (Double.isNaN(maxSteepness)) {
                if (steepness > 0d) {
                    maxSteepness = steepness;
                    gradient = phi;
                } else {
                    maxSteepness = -steepness;
                    gradient = -phi;
                }
            } else {
                // E.g. centre 500 m and a neighbour 1000 m away at 450 m gives 0.05 with direction
                // phi; a neighbour at 560 m gives -0.06 and, if largest, direction -phi.
                if (steepness > maxSteepness) {
                    maxSteepness = steepness;
                    gradient = phi;
                } else if (-steepness > maxSteepness) {
                    maxSteepness = -steepness;
                    gradient = -phi;
                }
            }
        }
        if (Double.isNaN(maxSteepness)) {
            throw new IllegalArgumentException("Too few measurements to compute gradient");
        }
        double[] ret = new double[3];
        ret[0] = mainHeight;
        ret[1] = maxSteepness;
        ret[2] = gradient;
        return ret;
    }

    /**
     * Returns, for each level in v in order, the list of chains of {lat, lon} points where the
     * sampled surface crosses that level. Heights are sampled once on a regular grid with
     * height(); undefined samples become NaN and every cell touching one is skipped, so lines stop
     * at data gaps.
     */
    public ArrayList<ArrayList<ArrayList<double[]>>> contourLines(double[] v, double minLat, double minLon, double maxLat, double maxLon, double resolution) {
        // Rasterweite in Grad
        resolution = 4d / resolution;
        if (minLat >= maxLat) {
            throw new IllegalArgumentException("Illegal Lat range: " + minLat + " should less that " + maxLat);
        }
        if (minLon >= maxLon) {
            throw new IllegalArgumentException("Illegal Lon range: " + minLon + " should less that " + maxLon);
        }
        if (resolution < 0.00000001d) {
            throw new IllegalArgumentException("Illegal resultion: " + resolution);
        }
        // Cell counts are rounded up and the steps shrunk to fit the range exactly, e.g. a
        // 0.025-degree span at 0.01 gives 3 cells of about 0.00833 degrees.
        int latQuads = (int) Math.ceil((maxLat - minLat) / resolution);
        int lonQuads = (int) Math.ceil((maxLon - minLon) / resolution);
        double latStep = (maxLat - minLat) / latQuads;
        double lonStep = (maxLon - minLon) / lonQuads;
        double heights[][] = new double[latQuads + 1][lonQuads + 1];
        for (int x = 0;  x <= latQuads;  x++) {
            for (int y = 0;  y <= lonQuads;  y++) {
                try {
                    heights[x][y] = height(minLat + x * latStep, minLon + y * lonStep);
                } catch (IllegalArgumentException e) {
                    heights[x][y] = Double.NaN;
                }
            }
        }
        ArrayList allLines = new ArrayList<>();
        for (double z: v) {
            double[][][][] field = new double[latQuads][lonQuads][][];
            for (int x = 0;  x < latQuads;  x++) {
                for (int y = 0;  y < lonQuads;  y++) {
                    if (Double.isNaN(heights[x][y])
                            || Double.isNaN(heights[x + 1][y])
                            || Double.isNaN(heights[x][y + 1])
                            || Double.isNaN(heights[x + 1][y + 1])) {
                        continue;
                    }
                    double aLat = minLat + x * latStep;
                    double aLong = minLon + y * lonStep;
                    double bLat = minLat + (x + 1) * latStep;
                    double bLong = minLon + (y + 1) * lonStep;
                    double h0 = heights[x][y];
                    double h1 = heights[x][y + 1];
                    double h2 = heights[x + 1][y];
                    double h3 = heights[x + 1][y + 1];
                    double[] p0, p1, p2, p3;
                    p0 = p1 = p2 = p3 = null;
                    // Edge indices: 0 is the aLat edge (h0–h1), 1 the aLong edge (h0–h2), 2 the
                    // bLong edge (h1–h3), 3 the bLat edge (h2–h3). Edge 0 is the previous row's
                    // edge 3 and edge 1 the previous column's edge 2, so those crossings are
                    // reused and neighbouring cells share the same point arrays.
                    if ((x > 0) && (field[x - 1][y] != null) && (field[x - 1][y][3] != null)) {
                        p0 = field[x - 1][y][3];
                    } else {
                        p0 = heightPointBetween(z, h0, h1, aLat, aLong, aLat, bLong);
                    }
                    if ((y > 0) && (field[x][y - 1] != null) && (field[x][y - 1][2] != null)) {
                        p1 = field[x][y - 1][2];
                    } else {
                        p1 = heightPointBetween(z, h0, h2, aLat, aLong, bLat, aLong);
                    }
                    p2 = heightPointBetween(z, h3, h1, bLat, bLong, aLat, bLong);
                    p3 = heightPointBetween(z, h3, h2, bLat, bLong, bLat, aLong);
                    // Cells with no crossing stay null, which the chain walk treats as empty.
                    if ((p0 != null) || (p1 != null) || (p2 != null) || (p3 != null)) {
                        field[x][y] = new double[4][];
                        field[x][y][0] = p0;
                        field[x][y][1] = p1;
                        field[x][y][2] = p2;
                        field[x][y][3] = p3;
                    }
                }
            }
            ArrayList all = new ArrayList<>();
            for (int x = 0; x < latQuads; x++) {
                for (int y = 0; y < lonQuads; y++) {
                    // One call may consume only part of a saddle cell, so the loop repeats until
                    // the cell is emptied; each call yields one chain.
                    while (field[x][y] != null) {
                        all.add(collectContourChain(field, x, y));
                    }
                }
            }
            allLines.add(all);
        }
        return allLines;
    }

    /**
     * Walks one contour through the field, clearing the crossings it uses so no point is emitted
     * twice. lastDirection holds the char of the edge just left; leaving through edge 0 decrements
     * x, 1 decrements y, 2 increments y, 3 increments x. The walk stops at the grid border or at a
     * null cell. Unexpected edge patterns print a message and end the JVM.
     */
    private ArrayList<double[]> collectContourChain(double[][][][] field, int x, int y) {
        ArrayList vector = new ArrayList<>();
        int lastDirection = 32; // Hilfsweise mit Leerzeichen
        // Erstmal den Anfang finden
        StringBuffer buffer = new StringBuffer();
        double[][] quads = field[x][y];
        if (quads[0] != null) { // top
            buffer.append("0");
        }
        if (quads[1] != null) { // right
            buffer.append("1");
        }
        if (quads[2] != null) { // left
            buffer.append("2");
        }
        if (quads[3] != null) { // bottom
            buffer.append("3");
        }
        String marker = buffer.toString();
        // A start cell with two crossings emits both and leaves through the second, e.g. marker 13
        // adds edges 1 and 3 and moves to x+1.
        if (marker.equals("01")) {
            vector.add(quads[0]);
            vector.add(quads[1]);
            field[x][y] = null;
            lastDirection = '1';
        } else if (marker.equals("02")) {
            vector.add(quads[0]);
            vector.add(quads[2]);
            field[x][y] = null;
            lastDirection = '2';
        } else if (marker.equals("03")) {
            vector.add(quads[0]);
            vector.add(quads[3]);
            field[x][y] = null;
            lastDirection = '3';
        } else if (marker.equals("12")) {
            vector.add(quads[1]);
            vector.add(quads[2]);
            field[x][y] = null;
            lastDirection = '2';
        } else if (marker.equals("13")) {
            vector.add(quads[1]);
            vector.add(quads[3]);
            field[x][y] = null;
            lastDirection = '3';
        } else if (marker.equals("23")) {
            vector.add(quads[2]);
            vector.add(quads[3]);
            field[x][y] = null;
            lastDirection = '3';
        } else if (marker.equals("0123")) {
            // Hier teilen sich zwei Chains die Zelle; nur die ersten beiden Marker verbrauchen
            vector.add(quads[0]);
            vector.add(quads[1]);
            field[x][y][0] = null;
            field[x][y][1] = null;
            lastDirection = '1';
        } else {
            System.out.println("Illegal marker " + buffer);
            System.exit(1);
        }
        // The next cell shares the edge just left, so there the crossing sits in the opposite
        // slot: leaving through 3 enters through 0, leaving through 2 enters through 1, and the
        // reverse.
        switch (lastDirection) {
            case '0': x--; break; // top
            case '1': y--; break; // right
            case '2': y++; break; // left
            case '3': x++; break; // bottom
        }
        while ((x >= 0) && (y >= 0) && (x < field.length) && (y < field[x].length) && (field[x][y] != null)) {
            // y ist die Spalte, x die Zeile
            buffer = new StringBuffer();
            quads = field[x][y];
            // The entry crossing was already added by the previous cell, so here it is only
            // cleared; lastDirection then becomes 32 to show the entry was found.
            if (quads[0] != null) { // top
                if (lastDirection == '3') { // So wie er kommt: wunderbar!
                    quads[0] = null; // aufessen
                    lastDirection = 32;
                } else {
                    buffer.append("0");
                }
            }
            if (quads[1] != null) { // right
                if (lastDirection == '2') { // So wie er kommt: wunderbar!
                    quads[1] = null; // aufessen
                    lastDirection = 32;
                } else {
                    buffer.append("1");
                }
            }
            if (quads[2] != null) { // left
                if (lastDirection == '1') { // So wie er kommt: wunderbar!
                    quads[2] = null; // aufessen
                    lastDirection = 32;
                } else {
                    buffer.append("2");
                }
            }
            if (quads[3] != null) { // bottom
                if (lastDirection == '0') { // So wie er kommt: wunderbar!
                    quads[3] = null; // aufessen
                    lastDirection = 32;
                } else {
                    buffer.append("3");
                }
            }
            // If the opposite edge held no crossing the chain cannot be continued and the process
            // exits.
            if (lastDirection != 32) {
                System.out.println("Last " + (char) lastDirection + " was not replicated in cell " + buffer);
                System.exit(1);
            }
            marker = buffer.toString();
            // After removing the entry, a single remaining edge is the exit: emit it and clear the
            // whole cell. Three remaining edges mean a saddle; only the chosen exit is cleared,
            // and the other two stay for a later chain.
            if (marker.equals("0")) {
                vector.add(quads[0]);
                field[x][y] = null; // aufessen
                lastDirection = '0';
            } else if (marker.equals("1")) {
                vector.add(quads[1]);
                field[x][y] = null; // aufessen
                lastDirection = '1';
            } else if (marker.equals("2")) {
                vector.add(quads[2]);
                field[x][y] = null; // aufessen
                lastDirection = '2';
            } else if (marker.equals("3")) {
                vector.add(quads[3]);
                field[x][y] = null; // aufessen
                lastDirection = '3';
            } else if (marker.equals("123")) {
                vector.add(quads[1]);
                field[x][y][1] = null; // die Bahn ist <<eingeschlagen>>
                lastDirection = '1';
            } else if (marker.equals("023")) {
                vector.add(quads[0]);
                field[x][y][0] = null; // die Bahn ist <<eingeschlagen>>
                lastDirection = '0';
            } else if (marker.equals("013")) {
                vector.add(quads[0]);
                field[x][y][0] = null; // die Bahn ist <<eingeschlagen>>
                lastDirection = '0';
            } else if (marker.equals("012")) {
                vector.add(quads[2]);
                field[x][y][2] = null; // die Bahn ist <<eingeschlagen>>
                lastDirection = '2';
            }  else {
                System.out.println("Illegal loop marker " + buffer);
                System.exit(1);
            }
            switch (lastDirection) {
                case '0': x--; break; // top
                case '1': y--; break; // right
                case '2': y++; break; // left
                case '3': x++; break; // bottom
            }
        }
        return vector;
    }

    /**
     * Swaps the ends so h1 <= h2, then returns the point at fraction (z-h1)/(h2-h1) along the
     * edge, e.g. z=150 between 100 and 200 gives the midpoint. The interval is half-open: a level
     * equal to the higher end gives no point, and equal ends never give one, so the division is
     * never by zero.
     */
    private double[] heightPointBetween(double z, double h1, double h2, double lat1, double long1, double lat2, double long2) {
        if (h1 > h2) {
            double x = h1;
            h1 = h2;
            h2 = x;
            x = lat1;
            lat1 = lat2;
            lat2 = x;
            x = long1;
            long1 = long2;
            long2 = x;
        }
        if ((h1 <= z) && (z < h2)) {
            double factor = (z - h1) / (h2 - h1);
            double lat = lat1 + (lat2 - lat1) * factor;
            double lon = long1 + (long2 - long1) * factor;
            double[] ret = new double[2];
            ret[0] = lat;
            ret[1] = lon;
            return ret;
        }
        return null;
    }
}
