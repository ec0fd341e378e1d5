package gao.core;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.ws.jaxme.sqls.Table;

/**
 * A relation of the GAO: its attribute columns, the class of its objects, its JaxMe table, its
 * primary key column and the largest index value stored on each index axis.
 */
public class TableDefinition implements Iterable<ColumnDefinition> {
    private String tableName;
    private ArrayList<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
    private long[] maxIndex = new long[2];
    private Class<? extends IGeoObject> geoObjectClass = null;
    private Table wsJaxmeSqlsTable = null;
    private String pkColName = "gao_id";

    public TableDefinition(String tableName) {
        this.tableName = tableName;
    }

    public void add(ColumnDefinition column) {
        columns.add(column);
    }

    @Override
    public Iterator<ColumnDefinition> iterator() {
        return columns.iterator();
    }

    public String getTableName() {
        return tableName;
    }

    /** @param axis 1 or 2 */
    public long getMaxIndex(int axis) {
        return maxIndex[axis - 1];
    }

    /** @param axis 1 or 2 */
    public void setMaxIndex(int axis, long max) {
        maxIndex[axis - 1] = max;
    }

    public Class<? extends IGeoObject> getGeoObjectClass() {
        return geoObjectClass;
    }

    public void setGeoObjectClass(Class<? extends IGeoObject> geoObjectClass) {
        this.geoObjectClass = geoObjectClass;
    }

    public Table getWsJaxmeSqlsTable() {
        return wsJaxmeSqlsTable;
    }

    public void setWsJaxmeSqlsTable(Table wsJaxmeSqlsTable) {
        this.wsJaxmeSqlsTable = wsJaxmeSqlsTable;
    }

    public String getPkColName() {
        return pkColName;
    }

    public void setPkColName(String pkColName) {
        this.pkColName = pkColName;
    }
}
