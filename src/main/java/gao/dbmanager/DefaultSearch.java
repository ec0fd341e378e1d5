/*
 * Wraps Search for callers who want a list instead of an iterator: each public method fixes one
 * SearchType, one per enum constant, and hands over to collect, which drains the Search into a
 * Vector until amount objects are gathered or the rows run out. The connection passes to the
 * Search, which closes it only once its rows are used up.
 */
package gao.dbmanager;

import gao.core.GeoData;
import gao.core.IGeoObject;
import gao.core.SearchType;
import gao.core.TableDefinition;
import gao.exceptions.SearchException;

import java.sql.Connection;
import java.util.Vector;

import org.apache.ws.jaxme.sqls.SelectStatement;

/** Searches that return at most amount objects of a relation at once; see Search. */
public class DefaultSearch {

    /**
     * Reading runs one match ahead: the Search constructor already fetches the first match and
     * each next() fetches the following one, so gathering amount objects reads one extra match
     * when more exist. With amount 0 or less an empty Vector comes back after the query has run.
     * Errors on the first row arrive as SearchException, later ones come out of next() as
     * IllegalStateException.
     */
    private static <T extends IGeoObject> Vector<T> collect(SearchType type, GeoData geodata, Class<? extends IGeoObject> geoObjectClass,
            Connection con, SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        Vector<T> found = new Vector<T>();
        Search<T> search = new Search<T>(type, select, geodata, con, geoObjectClass, tabdef);
        while (found.size() < amount && search.hasNext()) {
            found.add(search.next());
        }
        return found;
    }

    /**
     * Narrowed in SQL by the COMPLETELY_INSIDE index condition; JTS then keeps the stored
     * geometries within the query.
     */
    public static <T extends IGeoObject> Vector<T> within(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.WITHIN, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    public static <T extends IGeoObject> Vector<T> contains(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.CONTAINS, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    /**
     * No index condition applies here: every row of the select is read, and JTS keeps those
     * sharing no point with the query.
     */
    public static <T extends IGeoObject> Vector<T> disjoint(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.DISJOINT, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    /**
     * Narrowed by the OVERLAPS index condition, as is every type without a case of its own in
     * Search.
     */
    public static <T extends IGeoObject> Vector<T> intersects(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.INTERSECTS, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    /**
     * Returns the first amount rows of the select. geodata must be non-null, because Search calls
     * getGeometry on it, but its geometry is neither indexed nor tested and may be null.
     */
    public static <T extends IGeoObject> Vector<T> all(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.ALL, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    public static <T extends IGeoObject> Vector<T> equals(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.EQUALS, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    /**
     * Narrowed like within. Unlike the topological equals, JTS equalsExact also demands the same
     * vertices in the same order.
     */
    public static <T extends IGeoObject> Vector<T> equalsExact(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.EQUALSEXACT, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    public static <T extends IGeoObject> Vector<T> touches(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.TOUCHES, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    public static <T extends IGeoObject> Vector<T> coveredBy(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.COVEREDBY, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    public static <T extends IGeoObject> Vector<T> covers(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.COVERS, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    public static <T extends IGeoObject> Vector<T> crosses(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.CROSSES, geodata, geoObjectClass, con, select, amount, tabdef);
    }

    public static <T extends IGeoObject> Vector<T> overlaps(GeoData geodata, Class<? extends IGeoObject> geoObjectClass, Connection con,
            SelectStatement select, int amount, TableDefinition tabdef) throws SearchException {
        return collect(SearchType.OVERLAPS, geodata, geoObjectClass, con, select, amount, tabdef);
    }
}
