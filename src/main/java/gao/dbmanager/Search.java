/*
 * Turns a SelectStatement into SQL, adds an index condition chosen by search type and runs it
 * once, then walks the rows one match ahead. advance builds an object from the class, reads id and
 * geometry, tests them with the JTS predicate and only then copies the attribute columns. hasNext
 * and next read the look-ahead in nextObject, and next refills it, so the connection stays in use
 * until the rows run out.
 */
package gao.dbmanager;

import gao.core.ColumnDefinition;
import gao.core.GeoData;
import gao.core.IGeoObject;
import gao.core.SearchType;
import gao.core.TableDefinition;
import gao.exceptions.GeoDataException;
import gao.exceptions.IndexException;
import gao.exceptions.SearchException;
import gao.tools.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.ws.jaxme.sqls.SelectStatement;
import org.apache.ws.jaxme.sqls.impl.SQLGeneratorImpl;

import com.vividsolutions.jts.geom.Geometry;

/**
 * Iterates over the objects of a relation whose geometry stands in the relation of the search type
 * to the query geometry. The index columns and the bounding rectangle narrow the rows in SQL, JTS
 * decides on each row. The connection is closed when the rows are used up.
 */
public class Search<T extends IGeoObject> implements Iterator<T> {
    private SearchType type;
    private Geometry geometry;
    private Connection connection;
    private Class<? extends IGeoObject> geoObjectClass;
    private TableDefinition tabdef;
    private ResultSet rs;
    /**
     * The next match already read, or null once the rows are used up; hasNext depends only on
     * this.
     */
    private T nextObject = null;

    public Search(SearchType type, SelectStatement select, GeoData geodata, Connection connection,
                  Class<? extends IGeoObject> geoObjectClass, TableDefinition tabdef) throws SearchException {
        this(type, select, geodata.getGeometry(), connection, geoObjectClass, tabdef);
    }

    /** Searches with the query geometry grown by distance, in coordinate units. */
    public Search(SearchType type, SelectStatement select, GeoData geodata, double distance, Connection connection,
                  Class<? extends IGeoObject> geoObjectClass, TableDefinition tabdef) throws SearchException {
        // buffer grows the query geometry by distance on every side before it is indexed, so the
        // SQL narrowing covers the grown area too.
        this(type, select, geodata.getGeometry().buffer(distance), connection, geoObjectClass, tabdef);
    }

    private Search(SearchType type, SelectStatement select, Geometry geometry, Connection connection,
                   Class<? extends IGeoObject> geoObjectClass, TableDefinition tabdef) throws SearchException {
        this.type = type;
        this.geometry = geometry;
        this.connection = connection;
        this.geoObjectClass = geoObjectClass;
        this.tabdef = tabdef;
        String sql = new SQLGeneratorImpl().getQuery(select);
        try {
            switch (type) {
            // Each of these needs the stored geometry to lie inside the query geometry, so the
            // rows can be limited to index cells completely inside it.
            case WITHIN: case COVEREDBY: case EQUALS: case EQUALSEXACT:
                sql = narrow(sql, SQL.createIndexQuery(geometry, SQL.COMPLETELY_INSIDE), select.getOrderColumns().hasNext());
                break;
            // A disjoint geometry lies away from the query, and ALL ignores the query, so every
            // row of the select is read.
            case DISJOINT: case ALL:
                break;
            default:
                // The remaining types need the stored geometry to share points with the query, so
                // the rows are limited to index cells overlapping it.
                sql = narrow(sql, SQL.createIndexQuery(geometry, SQL.OVERLAPS), select.getOrderColumns().hasNext());
            }
            rs = connection.createStatement().executeQuery(sql);
        } catch (IndexException e) {
            throw new SearchException("Cannot index the search geometry: " + e.getMessage());
        } catch (SQLException e) {
            throw new SearchException("Cannot execute search '" + sql + "': " + e.toString());
        }
        // Fetches the first match now, so hasNext is right from the start and a failure on the
        // first row surfaces here as SearchException.
        advance();
    }

    /** @return the select's SQL with the condition joined by AND to its WHERE clause */
    private static String narrow(String sql, String condition, boolean ordered) {
        // Worked case with condition C: SELECT * FROM t WHERE a = 1 ORDER BY b becomes SELECT *
        // FROM t WHERE (C) AND (a = 1) ORDER BY b, and without its WHERE it becomes SELECT * FROM
        // t WHERE C ORDER BY b.
        int end = ordered ? sql.lastIndexOf(" ORDER BY ") : sql.length();
        int where = sql.indexOf(" WHERE ");
        if (where < 0) {
            return sql.substring(0, end) + " WHERE " + condition + sql.substring(end);
        }
        // The offset 7 is the length of " WHERE ", so the old condition starts right after it; the
        // parentheses keep an OR inside it from binding to C.
        return sql.substring(0, where) + " WHERE (" + condition + ") AND (" + sql.substring(where + 7, end) + ")"
            + sql.substring(end);
    }

    private boolean matches(Geometry g) {
        switch (type) {
        case WITHIN: return g.within(geometry);
        case CONTAINS: return g.contains(geometry);
        case DISJOINT: return g.disjoint(geometry);
        case INTERSECTS: return g.intersects(geometry);
        case EQUALS: return g.equals(geometry);
        case EQUALSEXACT: return g.equalsExact(geometry);
        case TOUCHES: return g.touches(geometry);
        case COVEREDBY: return g.coveredBy(geometry);
        case COVERS: return g.covers(geometry);
        case CROSSES: return g.crosses(geometry);
        case OVERLAPS: return g.overlaps(geometry);
        default: return true;
        }
    }

    /** Moves nextObject to the next matching row, or to null and closes the connection. */
    private void advance() throws SearchException {
        try {
            while (rs.next()) {
                // The class needs a no-argument constructor; a failure here ends as
                // SearchException through the ReflectiveOperationException branch.
                IGeoObject object = geoObjectClass.getDeclaredConstructor().newInstance();
                if (object.getGeoData() == null || object.getAttributeMap() == null) {
                    throw new SearchException("Need geoData and an attribute map to fill");
                }
                // Only gao_id and gao_geometry are read before the test, so rejected rows cost no
                // attribute reads.
                object.getGeoData().read(rs);
                if (!matches(object.getGeoData().getGeometry())) {
                    continue;
                }
                for (ColumnDefinition coldef : tabdef) {
                    // Columns with the geodata_ prefix hold well-known binary and come back as
                    // GeoData, and a SQL NULL leaves their key absent; every other column stores
                    // whatever getObject returns, null included.
                    if (coldef.getName().startsWith("geodata_")) {
                        byte[] geodata = rs.getBytes(coldef.getName());
                        if (geodata != null) {
                            object.getAttributeMap().put(coldef.getName(), new GeoData(geodata));
                        }
                    } else {
                        object.getAttributeMap().put(coldef.getName(), rs.getObject(coldef.getName()));
                    }
                }
                nextObject = (T) object;
                return;
            }
            nextObject = null;
            connection.close();
        } catch (SQLException | GeoDataException e) {
            throw new SearchException("Error while reading search results: " + e.toString());
        } catch (ReflectiveOperationException e) {
            throw new SearchException("Can not instantiate GeoObject: " + e.toString());
        }
    }

    @Override
    public boolean hasNext() {
        return nextObject != null;
    }

    @Override
    public T next() {
        if (nextObject == null) {
            throw new NoSuchElementException();
        }
        T object = nextObject;
        try {
            advance();
        } catch (SearchException e) {
            // Iterator.next cannot declare checked exceptions, so a failure while reading ahead
            // comes out wrapped, and the object already fetched is not returned.
            throw new IllegalStateException(e.getMessage(), e);
        }
        return object;
    }
}
