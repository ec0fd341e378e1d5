package gao.core;

import gao.exceptions.GeoDataException;
import gao.exceptions.IndexException;
import gao.tools.SQL;

import java.io.ByteArrayOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;

/**
 * The geometry of a geo object with its id, its minimum bounding rectangle and its cells in the two
 * index grids. The second grid covers a larger area, so its cell edges fall elsewhere: a small
 * geometry on an edge of the first grid lies in a small cell of the second.
 */
public class GeoData {
    private String id = UUID.randomUUID().toString();
    private Geometry geometry = null;

    public GeoData() {
    }

    public GeoData(Geometry geometry) {
        this.geometry = geometry;
    }

    /** @param wkb the geometry as well-known binary */
    public GeoData(byte[] wkb) throws GeoDataException {
        this.geometry = parse(wkb);
    }

    private static Geometry parse(byte[] wkb) throws GeoDataException {
        try {
            return SQL.wkb2Geometry(wkb);
        } catch (ParseException e) {
            throw new GeoDataException("Cannot read geometry: " + e.toString());
        }
    }

    /** @return {lower-left, upper-right} of the first index grid */
    public static Coordinate[] getBorders1() {
        return new Coordinate[] {new Coordinate(-180, -90), new Coordinate(180, 90)};
    }

    /** @return {lower-left, upper-right} of the second index grid */
    public static Coordinate[] getBorders2() {
        return new Coordinate[] {new Coordinate(-300, -150), new Coordinate(240, 120)};
    }

    public String getId() {
        return id;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    /** @return {(east, south), (west, north)} of the geometry's envelope */
    public Coordinate[] getMbr() {
        Envelope mbr = geometry.getEnvelopeInternal();
        return new Coordinate[] {new Coordinate(mbr.getMaxX(), mbr.getMinY()), new Coordinate(mbr.getMinX(), mbr.getMaxY())};
    }

    /** @param axis 1 or 2, the index grid */
    public Index getIndex(int axis) throws GeoDataException {
        Coordinate[] borders;
        if (axis == 1) {
            borders = getBorders1();
        } else if (axis == 2) {
            borders = getBorders2();
        } else {
            throw new GeoDataException("No index axis " + axis + " (allowed: 1, 2)");
        }
        Envelope mbr = geometry.getEnvelopeInternal();
        try {
            return new Index(borders, new Coordinate[] {new Coordinate(mbr.getMinX(), mbr.getMinY()),
                new Coordinate(mbr.getMaxX(), mbr.getMaxY())});
        } catch (IndexException e) {
            throw new GeoDataException("Cannot index geometry " + id + ": " + e.getMessage());
        }
    }

    /** @return the geometry as well-known binary */
    public ByteArrayOutputStream serializeGeometry() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(SQL.geometry2wkb(geometry));
        return out;
    }

    /** Takes id and geometry from the columns gao_id and gao_geometry of the row. */
    public void read(ResultSet rs) throws SQLException, GeoDataException {
        id = rs.getString("gao_id");
        geometry = parse(rs.getBytes("gao_geometry"));
    }
}
