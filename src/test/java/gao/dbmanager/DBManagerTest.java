/*
 * Runs DBManager against a live MariaDB whose address and login come from GAO_DB_URL, GAO_DB_USER
 * and GAO_DB_PASSWORD, and skips every test when GAO_DB_URL is unset. Place is the stored
 * IGeoObject: a GeoData geometry plus a "name" attribute that fills the single VARCHAR column
 * built by definition. Most tests create a relation, add Places, read, replace and delete them,
 * then drop the relation in a finally block so no table outlives the test. addPlaces lays seven
 * shapes around the query box (0,0)-(10,10), and both search tests compare result names against
 * that layout.
 */
package gao.dbmanager;

import static org.junit.Assert.*;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import gao.core.ColumnDefinition;
import gao.core.GeoData;
import gao.core.IGeoObject;
import gao.core.SearchType;
import gao.core.TableDefinition;
import gao.exceptions.DBManagerException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.Vector;
import org.apache.ws.jaxme.sqls.BooleanConstraint;
import org.apache.ws.jaxme.sqls.Column;
import org.apache.ws.jaxme.sqls.SelectStatement;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** Runs against the MariaDB that test.sh starts (GAO_DB_URL, GAO_DB_USER, GAO_DB_PASSWORD). */
public class DBManagerTest {
    /**
     * One shared factory builds every geometry the tests store or query with.
     */
    private static final GeometryFactory GF = new GeometryFactory();

    /**
     * The attribute map holds only "name", the key that definition turns into a table column and
     * that the name helper reads back.
     */
    public static class Place implements IGeoObject {
        private GeoData geoData = new GeoData();
        private Map<String, Object> attributes = new HashMap<String, Object>();

        public Place() {
        }

        Place(String name, Geometry geometry) {
            geoData = new GeoData(geometry);
            attributes.put("name", name);
        }

        public GeoData getGeoData() {
            return geoData;
        }

        public Map<String, Object> getAttributeMap() {
            return attributes;
        }
    }

    /**
     * Has no name and an empty GeoData, and serves only to show that replaceObjectInRelation
     * refuses an object whose class differs from the Place registered for the relation.
     */
    public static class Other extends Place {
    }

    private DBManager db;

    /**
     * Builds a fresh DBParameters on each call, so the main manager, the second manager and the
     * raw JDBC check in relationLife each open their own connection.
     */
    private static DBParameters parameters() {
        return new DBParameters("org.mariadb.jdbc.Driver", System.getenv("GAO_DB_URL"), System.getenv("GAO_DB_USER"),
            System.getenv("GAO_DB_PASSWORD"), null, null);
    }

    /**
     * The one column is a VARCHAR of length 40 called "name", matching the key Place puts its
     * label under.
     */
    private static TableDefinition definition(String relation) {
        TableDefinition tabdef = new TableDefinition(relation);
        tabdef.add(new ColumnDefinition("name", Column.Type.VARCHAR, 40, false));
        return tabdef;
    }

    /**
     * Takes west, south, east, north, while Envelope wants x1, x2, y1, y2, hence the reordering;
     * box(1, 1, 2, 2) is the square x 1..2, y 1..2.
     */
    private static Geometry box(double w, double s, double e, double n) {
        return GF.toGeometry(new Envelope(w, e, s, n));
    }

    /**
     * Null-safe, so a lookup that finds no row yields a null name that assertNull can check
     * instead of throwing.
     */
    private static String name(IGeoObject o) {
        return o == null ? null : (String) o.getAttributeMap().get("name");
    }

    /**
     * Assume marks the test as skipped, not failed, when no database is configured; db then stays
     * null, which is why close tests it.
     */
    @Before public void open() throws Exception {
        Assume.assumeNotNull(System.getenv("GAO_DB_URL"));
        db = new DBManager(parameters());
    }

    @After public void close() {
        if (db != null) db.closeConnection();
    }

    @Test public void relationLife() throws Exception {
        db.addRelation("life", definition("life"), Place.class);
        Place kept = new Place("kept", box(1, 1, 2, 2));
        Place gone = new Place("gone", box(3, 3, 4, 4));
        db.addObjectToRelation("life", kept);
        db.addObjectToRelation("life", gone);

        // a second manager reads the table from the database: its primary key lets it delete and replace
        DBManager second = new DBManager(parameters());
        second.addRelation("life", definition("life"), Place.class);
        assertEquals("kept", name(second.getObjectFromRelation("life", kept.getGeoData().getId())));
        second.deleteObjectFromRelation("life", gone);
        Place changed = second.getObjectFromRelation("life", kept);
        changed.getAttributeMap().put("name", "changed");
        second.replaceObjectInRelation("life", changed);
        second.closeConnection();
        // The deletion and the replacement made through the second manager show up through db
        // because both managers work on the same table.
        assertNull(db.getObjectFromRelation("life", gone));
        assertEquals("changed", name(db.getObjectFromRelation("life", kept)));

        db.deleteRelation("life");
        // Checks the database's own metadata, so the table itself is gone and not merely forgotten
        // by the manager.
        try (Connection c = parameters().getConnection()) {
            assertFalse(c.getMetaData().getTables(null, null, "life", null).next());
        }
        // Once deleted, "life" is unknown to the manager, so a read raises DBManagerException
        // instead of returning null.
        try {
            db.getObjectFromRelation("life", kept);
            fail();
        } catch (DBManagerException expected) {
        }
    }

    @Test public void objects() throws Exception {
        db.addRelation("objects", definition("objects"), Place.class);
        try {
            Place a = new Place("a", box(1, 1, 2, 2));
            Place b = new Place("b", GF.createPoint(new Coordinate(5, 6)));
            Place c = new Place("c", box(-3, -3, -2, -2));
            db.addObjectToRelation("objects", a);
            db.addObjectToRelation("objects", b);
            db.addObjectToRelation("objects", c);

            Place got = db.getObjectFromRelation("objects", b.getGeoData().getId());
            assertEquals("b", name(got));
            assertEquals(b.getGeoData().getId(), got.getGeoData().getId());
            assertTrue(got.getGeoData().getGeometry().equalsExact(b.getGeoData().getGeometry()));
            assertEquals("a", name(db.getObjectFromRelation("objects", a)));
            // An id with no row gives null rather than an exception.
            assertNull(db.getObjectFromRelation("objects", "no-such-id"));
            // a read closes the statement it opens
            List<Statement> opened = new ArrayList<Statement>();
            // The proxy forwards each Connection call to the real connection and records any
            // Statement it returns, whether made by createStatement or prepareStatement.
            Connection real = db.connection;
            db.connection = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
                Object made = method.invoke(real, args);
                if (made instanceof Statement) opened.add((Statement) made);
                return made;
            });
            assertEquals("b", name(db.getObjectFromRelation("objects", b)));
            // The real connection is restored before asserting, so a failed assertion cannot leave
            // the proxy in place for the finally block.
            db.connection = real;
            // A single read must open exactly one statement and close it before returning.
            assertEquals(1, opened.size());
            assertTrue(opened.get(0).isClosed());

            // got holds b's id, so the replace rewrites b's row, and the lookup by b then finds
            // the new name.
            got.getAttributeMap().put("name", "b2");
            db.replaceObjectInRelation("objects", got);
            assertEquals("b2", name(db.getObjectFromRelation("objects", b)));

            db.deleteObjectFromRelation("objects", a.getGeoData().getId());
            // The cast to Object selects a different deleteObjectFromRelation overload than the
            // String id used just above, so three delete forms are covered.
            db.deleteObjectFromRelation("objects", (Object) b.getGeoData().getId());
            db.deleteObjectFromRelation("objects", c);
            assertNull(db.getObjectFromRelation("objects", a));
            assertNull(db.getObjectFromRelation("objects", b));
            assertNull(db.getObjectFromRelation("objects", c));
        } finally {
            db.deleteRelation("objects");
        }
    }

    /** Q is the box (0,0)-(10,10); each place stands in other relations to it. */
    private void addPlaces(String relation) throws Exception {
        db.addRelation(relation, definition(relation), Place.class);
        db.addObjectToRelation(relation, new Place("inside", box(2, 2, 4, 4)));
        db.addObjectToRelation(relation, new Place("overlapping", box(8, 8, 12, 12)));
        db.addObjectToRelation(relation, new Place("touching", box(10, 0, 12, 2)));
        db.addObjectToRelation(relation, new Place("far", box(20, 20, 21, 21)));
        // The vertical line x = 5 from y -5 to 15 passes through Q and out both sides, while
        // "touching" shares only the edge x = 10 for y 0..2.
        db.addObjectToRelation(relation, new Place("crossing", GF.createLineString(new Coordinate[] {new Coordinate(5, -5), new Coordinate(5, 15)})));
        db.addObjectToRelation(relation, new Place("around", box(-1, -1, 11, 11)));
        db.addObjectToRelation(relation, new Place("same", box(0, 0, 10, 10)));
    }

    /**
     * A sorted set makes the assertions independent of row order.
     */
    private static TreeSet<String> names(Iterator<? extends IGeoObject> it) {
        TreeSet<String> names = new TreeSet<String>();
        while (it.hasNext()) names.add(name(it.next()));
        return names;
    }

    private static TreeSet<String> set(String... names) {
        return new TreeSet<String>(java.util.Arrays.asList(names));
    }

    @Test public void iteratorAndDistanceSearch() throws Exception {
        addPlaces("searched");
        try {
            GeoData q = new GeoData(box(0, 0, 10, 10));
            Iterator<Place> within = db.search(SearchType.WITHIN, q, db.getSelectStatement("searched"));
            assertEquals(set("inside", "same"), names(within));
            try {
                // An exhausted iterator must throw, not return null.
                within.next();
                fail();
            } catch (NoSuchElementException expected) {
            }
            // the narrowing joins a WHERE the select already has
            SelectStatement select = db.getSelectStatement("searched");
            // The search has to AND its spatial test with this name condition, so of "inside" and
            // "same" only "same" is left.
            BooleanConstraint onlySame = select.getWhere().createEQ();
            onlySame.addPart(select.getSelectTableReference().newColumnReference("name"));
            onlySame.addPart("same");
            assertEquals(set("same"), names(db.search(SearchType.WITHIN, q, select)));
            // a point grown by the distance
            GeoData point = new GeoData(GF.createPoint(new Coordinate(3, 5)));
            assertEquals(set("around", "same"), names(db.search(SearchType.INTERSECTS, point, db.getSelectStatement("searched"), 0.5)));
            assertEquals(set("inside", "around", "same"), names(db.search(SearchType.INTERSECTS, point, db.getSelectStatement("searched"), 1.5)));
            assertEquals(set("inside", "crossing", "around", "same"), names(db.search(SearchType.INTERSECTS, point, db.getSelectStatement("searched"), 2.5)));
        } finally {
            db.deleteRelation("searched");
        }
    }

    @Test public void vectorSearchOverEveryType() throws Exception {
        addPlaces("typed");
        try {
            GeoData q = new GeoData(box(0, 0, 10, 10));
            // Each row pairs a search type with the names it must return for Q. "touching" counts
            // as intersecting and so is not disjoint, and here COVEREDBY gives the same set as
            // WITHIN and COVERS the same as CONTAINS.
            Object[][] expected = {
                {SearchType.WITHIN, set("inside", "same")},
                {SearchType.CONTAINS, set("around", "same")},
                {SearchType.DISJOINT, set("far")},
                {SearchType.INTERSECTS, set("inside", "overlapping", "touching", "crossing", "around", "same")},
                {SearchType.ALL, set("inside", "overlapping", "touching", "far", "crossing", "around", "same")},
                {SearchType.EQUALS, set("same")},
                {SearchType.EQUALSEXACT, set("same")},
                {SearchType.TOUCHES, set("touching")},
                {SearchType.COVEREDBY, set("inside", "same")},
                {SearchType.COVERS, set("around", "same")},
                {SearchType.CROSSES, set("crossing")},
                {SearchType.OVERLAPS, set("overlapping")},
            };
            for (Object[] e : expected) {
                // The trailing number caps the result count; 100 exceeds the seven rows, so
                // nothing is cut off.
                Vector<Place> found = db.search((SearchType) e[0], q, db.getSelectStatement("typed"), 100);
                assertEquals(e[0].toString(), e[1], names(found.iterator()));
            }
            // With the cap at 3, ALL returns three of the seven rows.
            assertEquals(3, db.search(SearchType.ALL, q, db.getSelectStatement("typed"), 3).size());
        } finally {
            db.deleteRelation("typed");
        }
    }

    @Test public void refusesWhatItChecks() throws Exception {
        Place p = new Place("p", box(1, 1, 2, 2));
        // An empty name, null and a name never added must all be rejected by both add and
        // getSelectStatement.
        String[] unknown = {"", null, "unknown"};
        for (String relation : unknown) {
            try {
                db.addObjectToRelation(relation, p);
                fail("add to " + relation);
            } catch (DBManagerException expected) {
            }
            try {
                db.getSelectStatement(relation);
                fail("select of " + relation);
            } catch (DBManagerException expected) {
            }
        }
        try {
            db.deleteRelation("unknown");
            fail();
        } catch (DBManagerException expected) {
        }
        try {
            db.replaceObjectInRelation("unknown", p);
            fail();
        } catch (DBManagerException expected) {
        }
        db.addRelation("checked", definition("checked"), Place.class);
        try {
            db.addObjectToRelation("checked", p);
            try {
                db.replaceObjectInRelation("checked", new Other());
                fail("replaced with another class");
            } catch (DBManagerException expected) {
            }
            // The refused replace must leave the stored row unchanged.
            assertEquals("p", name(db.getObjectFromRelation("checked", p)));
        } finally {
            db.deleteRelation("checked");
        }
    }
}
