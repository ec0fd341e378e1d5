/*
 * Walks a cities relation through its life on the database given by the arguments url, user and
 * password: it defines the relation with one name column and the City class, stores four point
 * cities, fetches Berlin by id, renames and replaces it, searches with WITHIN as an iterator and
 * with INTERSECTS capped at ten, deletes Hamburg, counts the rest and drops the relation. Every
 * call names the relation "cities", the name given to addRelation.
 */
import gao.core.ColumnDefinition;
import gao.core.GeoData;
import gao.core.IGeoObject;
import gao.core.SearchType;
import gao.core.TableDefinition;
import gao.dbmanager.DBManager;
import gao.dbmanager.DBParameters;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.ws.jaxme.sqls.Column;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.GeometryFactory;

/**
 * Stores a few cities in a GAO relation on MariaDB, fetches, replaces, searches and deletes them.
 * Arguments: JDBC url, user, password, e.g. jdbc:mariadb://127.0.0.1:3306/gao gao secret
 */
public class GaoExample {
    /** A city: a point with a name. */
    public static class City implements IGeoObject {
        private GeoData geoData;
        private Map<String, Object> attributes = new HashMap<String, Object>();

        /**
         * Search builds objects through this constructor by reflection and rejects them unless
         * geoData and attributes are non-null; GeoData.read then replaces the random id and empty
         * geometry with those of the row.
         */
        public City() {
            geoData = new GeoData();
        }

        public City(String name, double lon, double lat) {
            // x is longitude and y latitude, matching the first index grid of -180..180 by
            // -90..90, and the new GeoData draws a random UUID as its id.
            geoData = new GeoData(new GeometryFactory().createPoint(new Coordinate(lon, lat)));
            // The key equals the column name defined in main, since Search fills the map under
            // column names.
            attributes.put("name", name);
        }

        public GeoData getGeoData() {
            return geoData;
        }

        public Map<String, Object> getAttributeMap() {
            return attributes;
        }

        public String toString() {
            return attributes.get("name") + " " + geoData.getGeometry();
        }
    }

    public static void main(String[] args) throws Exception {
        // The two nulls leave the schema name and the table-exists error code unset.
        DBManager db = new DBManager(new DBParameters("org.mariadb.jdbc.Driver", args[0], args[1], args[2], null, null));
        TableDefinition cities = new TableDefinition("cities");
        cities.add(new ColumnDefinition("name", Column.Type.VARCHAR, 40, false));
        db.addRelation("cities", cities, City.class);

        City berlin = new City("Berlin", 13.40, 52.52);
        City hamburg = new City("Hamburg", 9.99, 53.55);
        db.addObjectToRelation("cities", berlin);
        db.addObjectToRelation("cities", hamburg);
        db.addObjectToRelation("cities", new City("Muenchen", 11.58, 48.14));
        db.addObjectToRelation("cities", new City("Koeln", 6.96, 50.94));

        City fetched = db.getObjectFromRelation("cities", berlin.getGeoData().getId());
        System.out.println("fetched by id: " + fetched);
        fetched.getAttributeMap().put("name", "Berlin (capital)");
        db.replaceObjectInRelation("cities", fetched);
        System.out.println("after replace: " + db.getObjectFromRelation("cities", berlin));

        GeometryFactory gf = new GeometryFactory();
        // Envelope takes x1, x2, y1, y2, so Berlin at (13.40, 52.52) and Hamburg at (9.99, 53.55)
        // lie inside x 8..15, y 52..55, while Muenchen and Koeln do not.
        GeoData north = new GeoData(gf.toGeometry(new Envelope(8, 15, 52, 55)));
        Iterator<City> within = db.search(SearchType.WITHIN, north, db.getSelectStatement("cities"));
        while (within.hasNext()) {
            System.out.println("within the north: " + within.next());
        }
        // Koeln at x 6.96, y 50.94 lies on this vertical line from y 47.5 to 52.
        GeoData rhine = new GeoData(gf.createLineString(new Coordinate[] {new Coordinate(6.96, 47.5), new Coordinate(6.96, 52)}));
        for (Object city : db.search(SearchType.INTERSECTS, rhine, db.getSelectStatement("cities"), 10)) {
            System.out.println("on the line: " + city);
        }

        db.deleteObjectFromRelation("cities", hamburg);
        System.out.println("after deleting Hamburg: "
            + db.search(SearchType.ALL, north, db.getSelectStatement("cities"), 10).size() + " cities");
        db.deleteRelation("cities");
        db.closeConnection();
        System.out.println("relation dropped");
    }
}
