/*
 * Tests Index, which places a box, given by its south-west and north-east corners within the
 * GeoData borders, in a tree of cells. Root 0 splits into 1 to 4, and cell v splits into 4v + 1 to
 * 4v + 4, so the children of 4 are 17 to 20. A box goes to the deepest cell that holds it whole,
 * and a box outside the borders or with swapped corners throws IndexException. getRelated lists a
 * cell's ancestors, the cell itself, and intervals of its descendants at each deeper level.
 */
package gao.core;

import static org.junit.Assert.*;

import com.vividsolutions.jts.geom.Coordinate;
import gao.exceptions.IndexException;
import org.junit.Test;

public class IndexTest {
    private static final Coordinate[] B1 = GeoData.getBorders1();

    private static Index index(double w, double s, double e, double n) throws IndexException {
        return new Index(B1, new Coordinate[] {new Coordinate(w, s), new Coordinate(e, n)});
    }

    @Test public void boxesOutsideTheBordersAreRefused() throws Exception {
        // Each box crosses the -180 to 180 or -90 to 90 border, or has its east below its west or
        // its north below its south.
        double[][] bad = {{-181, 0, 0, 1}, {0, 0, 181, 1}, {0, -91, 1, 0}, {0, 0, 1, 91}, {5, 0, 4, 1}, {0, 5, 1, 4}};
        for (double[] b : bad) {
            try {
                index(b[0], b[1], b[2], b[3]);
                fail(java.util.Arrays.toString(b));
            } catch (IndexException expected) {
            }
        }
        assertEquals(0, index(-180, -90, 180, 90).getValue());
    }

    @Test public void boxesOnACellEdgeGoToTheParent() throws Exception {
        // The box spans longitude 0, the middle of the root, so no child holds it.
        assertEquals(0, index(-10, 0, 10, 10).getValue()); // crosses the middle of the root
        assertEquals(4, index(0, 0, 90, 45).getValue());   // touches the middle of the north-east cell
        // One unit less keeps the box off the middle of cell 4, so it lands in 4 * 4 + 1 = 17, the
        // south-west quarter of cell 4.
        assertEquals(4 * 4 + 1, index(0, 0, 89, 44).getValue());
        // Cell 1 is the south-west quarter of the root.
        assertEquals(1, index(-180, -90, -0.1, -0.1).getValue());
        // touching boxes lie in nested cells
        long left = index(80, 10, 90, 20).getValue(), right = index(90, 10, 100, 20).getValue();
        // The left box ends on longitude 90, the middle of cell 4, and stays in 4, while the right
        // box starts there and fits deeper, so a cell's lower edge belongs to it.
        assertTrue(left == 4 && right > 4);
    }

    @Test public void pointsLandOnTheDeepestLevel() throws Exception {
        // (4^MAX_LEVEL - 1) / 3 is what taking child 4v + 1 at every level from 0 yields (0, 1, 5,
        // 21, ...), the first cell of the deepest level.
        long firstOfDeepest = ((1L << (2 * Index.MAX_LEVEL)) - 1) / 3;
        assertEquals(firstOfDeepest, index(-180, -90, -180, -90).getValue());
        // the upper edge of the borders belongs to the last cell
        assertEquals(4 * firstOfDeepest, index(180, 90, 180, 90).getValue());
        // A point's related list holds one single cell per level, from the root down to the
        // point's own cell.
        Index[] related = index(11, 51, 11, 51).getRelated();
        assertEquals(Index.MAX_LEVEL + 1, related.length);
        for (Index r : related) assertFalse(r.isInterval());
        assertEquals(0, related[0].getValue());
    }

    @Test public void relatedCellsAreAncestorsSelfAndDescendantLevels() throws Exception {
        Index cell = index(0, 0, 89, 44); // level 2
        Index[] related = cell.getRelated();
        assertEquals(Index.MAX_LEVEL + 1, related.length);
        assertEquals(0, related[0].getValue());
        assertEquals(4, related[1].getValue());
        assertEquals(cell.getValue(), related[2].getValue());
        assertFalse(related[2].isInterval());
        // Level 3 lists the children of 17 as the interval 4 * 17 + 1 = 69 to 72.
        assertEquals(4 * 17 + 1, related[3].getValue());
        assertEquals(4 * 17 + 4, related[3].getEndvalue());
        assertTrue(related[related.length - 1].isInterval());
        // a point in the cell is found in the interval of its level
        long point = index(10, 10, 10, 10).getValue();
        Index deepest = related[related.length - 1];
        assertTrue(deepest.getValue() <= point && point <= deepest.getEndvalue());
    }
}
