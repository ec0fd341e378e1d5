/*
 * Tests the LSI class registry, the built-in light table and OSM tag parsing. Classes are
 * registered and looked up through static calls on LSIClassCentre, so each test gives its tokens
 * its own prefix (T_, P_, E_). The asserts fix the numbering: top-level number n spans n0000000 to
 * n9999999, and each level down narrows the range by a factor of ten.
 */
package fu.keys;

import static org.junit.Assert.*;

import org.junit.Test;

public class KeysTest {
    /**
     * Passes fixed values for the arguments these tests do not vary and hands back register's
     * result.
     */
    private static LSIClass define(String token, String upper, int nr, int subclasses, String conditions, String... properties) {
        return LSIClassCentre.register(new LSIClass(token, upper, nr, subclasses, token.toLowerCase(), null, null, 0,
                conditions, properties, "PLA", "A"));
    }

    @Test public void lsiClassHierarchy() {
        // WIN lists a and +b, giving beats {a, b} with b flagged in beatstree, LOSE lists c, and
        // the part after the last ';' remains as the OSM tag condition.
        LSIClass top = define("T_TOP", "", 3, 100, "WIN=a,+b;LOSE=c;highway=*", "name", "BOOL:lit", "COLOUR:colour", "METERS:width");
        assertSame(top, LSIClassCentre.lsiClassByToken("T_TOP"));
        assertNull(LSIClassCentre.lsiClassByToken("T_NONE"));
        assertEquals(30000000, top.lsiClass);
        assertEquals(39999999, top.lsiClassEndRange);
        assertEquals(LSIClass.MAX_LEVEL, top.level);
        assertArrayEquals(new String[] {"a", "b"}, top.beats);
        assertTrue(top.beatstree[1]);
        assertEquals("highway=*", top.osmTagConditions.conditions);

        // With number 0, a class takes the slot after its previous sibling, starting at 1: a gets
        // 30100000, b is placed at slot 5 (30500000) and c follows at slot 6.
        LSIClass a = define("T_A", "T_TOP", 0, 10, "");
        LSIClass b = define("T_B", "T_TOP", 5, 0, "");
        LSIClass c = define("T_C", "T_TOP", 0, 0, "IGNORE");
        LSIClass a1 = define("T_A1", "T_A", 0, 0, "");
        // One level down the step shrinks tenfold: the children of top step by 100000 and the
        // children of a by 10000, so a1 is 30110000 at level 4.
        assertEquals(5, a.level);
        assertEquals(30100000, a.lsiClass);
        assertEquals(30199999, a.lsiClassEndRange);
        assertEquals(30500000, b.lsiClass);
        assertEquals(30600000, c.lsiClass); // follows the previous sibling
        assertTrue(c.ignoreOSMWarning);
        assertEquals(4, a1.level);
        assertEquals(30110000, a1.lsiClass);
        assertEquals(3, top.subClasses.size());

        // isSonOf holds for any ancestor but not for the class itself.
        assertTrue(a1.isSonOf(top));
        assertTrue(a1.isSonOf(a));
        assertFalse(a1.isSonOf(a1));
        assertFalse(top.isSonOf(a));
        assertSame(top, LSIClass.lowestCommonUpperClass(a1, b));
        assertSame(a, LSIClass.lowestCommonUpperClass(a1, a));
        // Classes under different top-level numbers share no upper class.
        assertNull(LSIClass.lowestCommonUpperClass(a1, define("T_OTHER", "", 4, 10, "")));
    }

    @Test public void lsiClassProperties() {
        LSIClass top = define("P_TOP", "", 2, 10, "", "name", "BOOL:lit", "COLOUR:colour", "METERS:width", "INCLINE:incline");
        OSMTags tags = new OSMTags("name=Main Street,lit=True,color=red,width=2km,incline=12%,surface=x");
        // Each value is converted by its type: True becomes yes, red becomes #FF0000 (read from
        // the key color), 2km becomes 2000.0 and 12% becomes 12.0%.
        assertArrayEquals(new String[] {"Main Street", "yes", "#FF0000", "2000.0", "12.0%"}, top.getProperties(tags));
        assertEquals(3, tags.used(1));
        // surface, which matches no property, shows no use.
        assertEquals(0, tags.used(5));
        // values that fail their type are left out
        assertArrayEquals(new String[] {null, null, null, null, null},
                top.getProperties(new OSMTags("lit=maybe,colour=#FFF,width=wide,incline=up;sideways")));
        // several tags of one property are joined
        assertEquals("#FF0000;#0000FF", top.getProperties(new OSMTags("color=red,colour=blue"))[2]);
    }

    @Test public void lsiClassRejectsIllegalDefinitions() {
        define("E_TOP", "", 1, 10, "");
        // E_4 and E_5 name one entry under both WIN and LOSE or DIFFERS, which is refused like the
        // duplicate in E_3.
        String[][] bad = {
            {"E_1", "E_TOP", "", "FOO:x"},       // unknown type
            {"E_2", "E_TOP", "", "a", "a"},      // duplicate property
            {"E_3", "E_TOP", "WIN=a,a;", "a"},   // duplicate WIN entry
            {"E_4", "E_TOP", "WIN=a;LOSE=a;", "a"},
            {"E_5", "E_TOP", "WIN=a;DIFFERS=a;", "a"},
            {"E_6", "E_TOP", "WIN=a", "a"},      // no ';'
            {"E_7", "E_NONE", "", "a"},          // unknown upper class
        };
        for (String[] d : bad) {
            try {
                define(d[0], d[1], 0, 0, d[2], java.util.Arrays.copyOfRange(d, 3, d.length));
                fail(d[0]);
            } catch (IllegalArgumentException expected) {
            }
        }
        define("E_LEAF", "E_TOP", 0, 0, "");
        try {
            // E_LEAF declared 0 subclasses, so it can take no child.
            define("E_8", "E_LEAF", 0, 0, "");
            fail("a class without subclasses took one");
        } catch (IllegalArgumentException expected) {
        }
        try {
            define("E_9", "", 10, 10, "");
            fail("top-level number 10");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Offset 10 equals E_TOP's 10 subclasses and is refused.
            define("E_10", "E_TOP", 10, 0, "");
            fail("offset beyond the subclasses");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test public void lsiClassCentreLight() {
        assertEquals(20120200, LSIClassCentreLight.lsiClass("HOUSE"));
        assertEquals(20120299, LSIClassCentreLight.lsiClassEndRange("HOUSE"));
        assertEquals("HOUSE", LSIClassCentreLight.classToken(20120200));
        assertEquals("Haus", LSIClassCentreLight.className(20120200));
        // A number inside HOUSE's range that is not its start has no strings: classStrings gives
        // null, while classToken throws.
        assertNull(LSIClassCentreLight.classStrings(20120250));
        // In the same way, lsiClassRange gives null for an unknown token, where lsiClass throws.
        assertNull(LSIClassCentreLight.lsiClassRange("NO_SUCH"));
        try {
            LSIClassCentreLight.lsiClass("NO_SUCH");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            LSIClassCentreLight.classToken(20120250);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test public void osmTags() {
        // Tags split only at commas that start a new key=value pair, so "A,B" stays one value and
        // the '=' inside the url stays in its value.
        OSMTags tags = new OSMTags("Name=A,B,url=http://x?a=b,Highway=Primary");
        assertEquals(3, tags.numTags());
        // key lowercases the key, value lowercases the value, and valueOrg keeps the value as
        // written.
        assertEquals("name", tags.key(0));
        assertEquals("A,B", tags.valueOrg(0));
        assertEquals("a,b", tags.value(0));
        assertEquals("http://x?a=b", tags.valueOrg(1));
        assertEquals("primary", tags.value(2));
        tags.add("Ref", "B 3");
        // add keeps the key as given, but value still lowercases.
        assertEquals("Ref", tags.key(3));
        assertEquals("b 3", tags.value(3));
        // The copy is independent: adding to it leaves the original at four tags.
        OSMTags copy = new OSMTags(tags);
        copy.add("x", "y");
        assertEquals(5, copy.numTags());
        assertEquals(4, tags.numTags());
        try {
            new OSMTags("noequals");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
