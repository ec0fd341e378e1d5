/*
 * Loads the class tree through LSIClassCentreDB from a live PostgreSQL and checks lookups, ranges,
 * upper classes, children and the printed tree. Assume skips the test when LSI_DB is unset. The
 * test empties lsiclasses and inserts five rows, so every count below refers to exactly these
 * rows, and lookups made before initFromDB must throw.
 */
package fu.keys;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import org.junit.Assume;
import org.junit.Test;

/** Runs against the PostgreSQL that test.sh starts; LSI_DB is host/port/user/password/dbname. */
public class LSIClassCentreDBTest {
    @Test public void loadsTheClassTreeFromTheDatabase() throws Exception {
        String params = System.getenv("LSI_DB");
        Assume.assumeNotNull(params);
        // The fields are, in order: host, port, user, password and database name.
        String[] p = params.split("/");
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + p[0] + ":" + p[1] + "/" + p[4], p[2], p[3])) {
            c.createStatement().execute("DELETE FROM lsiclasses");
            PreparedStatement insert = c.prepareStatement("INSERT INTO lsiclasses (id, id_to, level, token, description) VALUES (?, ?, ?, ?, ?)");
            Object[][] rows = {
                {10000000, 19999999, 7, "ORG", "Organisation"},
                {11000000, 11999999, 6, "COUNTRY", "Land"},
                {12000000, 12999999, 6, "LARGEREGION", "Region"},
                {12100000, 12199999, 5, "BUNDESLAND", "Bundesland"},
                {20000000, 29999999, 7, "INHABITED", "Bebaut"},
            };
            for (Object[] row : rows) {
                // JDBC parameters count from 1, hence i + 1, and the values follow the INSERT
                // column order.
                for (int i = 0; i < row.length; i++) insert.setObject(i + 1, row[i]);
                insert.executeUpdate();
            }
        }
        try {
            LSIClassCentreDB.lsiClass("ORG");
            fail("lookups before init");
        } catch (RuntimeException expected) {
        }
        // initFromDB takes the same slash-separated string the connection was built from.
        LSIClassCentreDB.initFromDB(params);

        assertEquals(5, LSIClassCentreDB.allClasses().size());
        assertEquals(12100000, LSIClassCentreDB.lsiClass("BUNDESLAND"));
        assertEquals(12199999, LSIClassCentreDB.lsiClassEndRange("BUNDESLAND"));
        assertEquals(5, LSIClassCentreDB.lsiClassLevel("BUNDESLAND"));
        // BUNDESLAND gets the smallest enclosing row, LARGEREGION, rather than ORG, and a
        // top-level row gets 0.
        assertEquals(12000000, LSIClassCentreDB.upperClass("BUNDESLAND"));
        assertEquals(0, LSIClassCentreDB.upperClass("INHABITED"));
        assertArrayEquals(new int[] {10000000, 10000000 + 9999999}, LSIClassCentreDB.lsiClassRange("ORG"));
        // Only direct children are listed: BUNDESLAND sits under LARGEREGION, not under ORG.
        assertArrayEquals(new int[] {11000000, 12000000}, LSIClassCentreDB.subClasses(10000000));
        assertEquals(0, LSIClassCentreDB.subClasses(11000000).length);
        assertEquals("COUNTRY", LSIClassCentreDB.classToken(11000000));
        assertEquals("Land", LSIClassCentreDB.className(11000000));
        // 11000001 lies inside COUNTRY's range but starts no row.
        assertNull(LSIClassCentreDB.classStrings(11000001));
        try {
            LSIClassCentreDB.lsiClass("NO_SUCH");
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // dumpClassTree prints to System.out, so the stream is swapped for a UTF-8 buffer and
        // restored in finally even if printing throws.
        PrintStream out = System.out;
        ByteArrayOutputStream dump = new ByteArrayOutputStream();
        System.setOut(new PrintStream(dump, true, "UTF-8"));
        try {
            LSIClassCentreDB.dumpClassTree();
        } finally {
            System.setOut(out);
        }
        String tree = dump.toString("UTF-8");
        assertTrue(tree, tree.startsWith("5 LSI classes"));
        // Top-level classes are drawn with []===+, children are indented with +---, and each class
        // is listed with its description and number.
        assertTrue(tree, tree.contains("[]===+[ ORG ]"));
        assertTrue(tree, tree.contains("||   +---+[ LARGEREGION ]"));
        assertTrue(tree, tree.contains("||       +----[ BUNDESLAND ]"));
        assertTrue(tree, tree.contains("'Bundesland' #12100000"));
    }
}
