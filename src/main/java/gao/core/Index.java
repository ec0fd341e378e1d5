package gao.core;

import gao.exceptions.IndexException;

import java.util.ArrayList;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * A cell of a quadtree over given borders, or an interval of cells on one level. The root is 0 and
 * the children of cell n are 4n+1 (south-west), 4n+2 (south-east), 4n+3 (north-west) and 4n+4
 * (north-east), so all descendants of a cell on one deeper level form one interval. Cells are
 * half-open, [min, max), and the upper edge of the borders belongs to the last cell.
 */
public class Index {
    /** the deepest level of the quadtree; the root is level 0 */
    public static final int MAX_LEVEL = 20;

    private long value;
    private long endvalue;
    private int level;

    private Index(long value, long endvalue, int level) {
        this.value = value;
        this.endvalue = endvalue;
        this.level = level;
    }

    /**
     * The deepest cell that holds the whole box.
     * @param borders {lower-left, upper-right} of the area the quadtree covers
     * @param box {(west, south), (east, north)}
     * @throws IndexException if the box is not a box inside the borders
     */
    public Index(Coordinate[] borders, Coordinate[] box) throws IndexException {
        double w = box[0].x, s = box[0].y, e = box[1].x, n = box[1].y;
        double x0 = borders[0].x, y0 = borders[0].y, x1 = borders[1].x, y1 = borders[1].y;
        if (!(w <= e && s <= n && x0 <= w && e <= x1 && y0 <= s && n <= y1)) {
            throw new IndexException("Box (" + w + "," + s + ")-(" + e + "," + n + ") is not inside the borders ("
                + x0 + "," + y0 + ")-(" + x1 + "," + y1 + ")");
        }
        while (level < MAX_LEVEL) {
            double mx = (x0 + x1) / 2, my = (y0 + y1) / 2;
            // the box must lie on one side of both middle lines; a box touching one stays here
            if ((w < mx) != (e < mx) || (s < my) != (n < my)) {
                break;
            }
            int quadrant = 1;
            if (w < mx) { x1 = mx; } else { x0 = mx; quadrant += 1; }
            if (s < my) { y1 = my; } else { y0 = my; quadrant += 2; }
            value = 4 * value + quadrant;
            level++;
        }
        endvalue = value;
    }

    /** @return the cell number, or the first cell of an interval */
    public long getValue() {
        return value;
    }

    /** @return the last cell of an interval, else the cell number */
    public long getEndvalue() {
        return endvalue;
    }

    public boolean isInterval() {
        return endvalue != value;
    }

    /**
     * @return every cell whose objects can touch this cell: the ancestors from the root down, then
     * this cell, each as a single cell, then one interval of its descendants per deeper level
     */
    public Index[] getRelated() {
        ArrayList<Index> related = new ArrayList<Index>();
        long[] ancestors = new long[level];
        long cell = value;
        for (int l = level - 1; l >= 0; l--) {
            cell = (cell - 1) / 4;
            ancestors[l] = cell;
        }
        for (int l = 0; l < level; l++) {
            related.add(new Index(ancestors[l], ancestors[l], l));
        }
        related.add(new Index(value, value, level));
        long first = value, last = value;
        for (int l = level + 1; l <= MAX_LEVEL; l++) {
            first = 4 * first + 1;
            last = 4 * last + 4;
            related.add(new Index(first, last, l));
        }
        return related.toArray(new Index[related.size()]);
    }
}
