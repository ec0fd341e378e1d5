package gao.dbmanager;

import gao.core.ColumnDefinition;
import gao.core.GeoData;
import gao.core.IDBManager;
import gao.core.IGeoObject;
import gao.core.SearchType;
import gao.core.TableDefinition;
import gao.exceptions.DBManagerException;
import gao.exceptions.GeoDataException;
import gao.exceptions.SearchException;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.ws.jaxme.sqls.BinaryColumn;
import org.apache.ws.jaxme.sqls.BooleanConstraint;
import org.apache.ws.jaxme.sqls.Column;
import org.apache.ws.jaxme.sqls.DeleteStatement;
import org.apache.ws.jaxme.sqls.Index;
import org.apache.ws.jaxme.sqls.SQLGenerator;
import org.apache.ws.jaxme.sqls.Schema;
import org.apache.ws.jaxme.sqls.SelectStatement;
import org.apache.ws.jaxme.sqls.StringColumn;
import org.apache.ws.jaxme.sqls.Table;
import org.apache.ws.jaxme.sqls.impl.SQLFactoryImpl;
import org.apache.ws.jaxme.sqls.impl.SQLGeneratorImpl;

/**
 * Implements the Interface IDBManager for MariaDB SQL-Dialect and offers additionally methods to communicate directly with the database.
 * @see gao.core.IDBManager
 */
public class DBManager
    implements IDBManager
{

    /**
     * The handler of the sql-statements to the MariaDB JDBC driver. JaxMe names Column.Type.BLOB
     * "CLOB", so BLOB is written for it; the primary key is part of CREATE TABLE, so that a table
     * read back from the database has one.
     */
    protected SQLGenerator generator = new SQLGeneratorImpl(){
        @Override
        protected String getTypeName(Column.Type type){
            return type == Column.Type.BLOB ? "BLOB" : super.getTypeName(type);
        }
        @Override
        protected boolean isPrimaryKeyPartOfCreateTable(){
            return true;
        }
    };
    
    /**
     * A map of all tables from the database.
     */
    protected TreeMap<String, TableDefinition> tables = new TreeMap<String, TableDefinition>();
    
    /**
     * The schema-name that changes the visibility of the database-tables through different access-rights.
     */
    protected String schemaname = null;
    
    /**
     * The error code that identifies the exception "table already exists". (not mandatory)
     */
    protected Integer errorCodeTableExists = null;
    
    /**
     * Materialized version to hold the databse-parameters that form the constructor of this class.
     */
    protected DBParameters dbParameters = null;
    
    /**
     * The connection handle for the GAO.
     */
    protected Connection connection = null;
  
    /**
     * Public constructor that allows to produce an instance of the server-side GAO interface object that 
     * provides useful functionality to store and maintain geographical objects in a MariaDB database.
     * The parameters for this call specify among others the address of the database-server, the port-number 
     * at which the server is listening and so on. 
     * @param dbParameters
     * @throws DBManagerException
     */
    public DBManager(DBParameters dbParameters)
        throws DBManagerException
    {
        this.dbParameters = dbParameters;
        try{
            // The connection is opened once, here. Driver-loading and connection failures are both
            // wrapped in DBManagerException.
            connection = dbParameters.getConnection();
        }catch (ClassNotFoundException e) {
            throw new DBManagerException("Can not find class for database-driver: " + e.toString());
        }catch(SQLException e){
            throw new DBManagerException("Could not connect to the database: " + e.toString());
        }
        // addRelation uses this schema name to read the database tables.
        schemaname = dbParameters.getSchemaName();
        errorCodeTableExists = dbParameters.getErrorCode();
   }    
    
    /**
     * Gets the maximum indices for the datastructure (if the index-datatype is different from long, this has to be overwritten)
     * and saves them into the @see TableDefinition of the given relation.
     * @param tabdef
     * @throws DBManagerException
     */
    protected void determineMaxIndex(TableDefinition tabdef)
        throws DBManagerException
    {
        try(Statement st=connection.createStatement()){
            // The table name is concatenated into the SQL text, so it must be a plain identifier.
            // Descending order with LIMIT 1 fetches the largest non-null value. An empty table
            // yields no row and leaves the stored maximum unchanged.
            ResultSet rs=st.executeQuery("SELECT gao_index1 FROM " + tabdef.getTableName() + " WHERE NOT gao_index1 IS NULL ORDER BY gao_index1 DESC LIMIT 1");
            if(rs.next()){
                long max = rs.getLong(1); 
                // Zero or negative maxima are ignored, so the TableDefinition keeps its previous
                // value.
                if (0 < max){
                    tabdef.setMaxIndex(1, max);
                }
            }
            rs.close();
            rs=st.executeQuery("SELECT gao_index2 FROM " + tabdef.getTableName() + " WHERE NOT gao_index1 IS NULL ORDER BY gao_index2 DESC LIMIT 1");
            if(rs.next()){
                long max = rs.getLong(1); 
                if (0 < max){
                    tabdef.setMaxIndex(2, max);
                }
            }
            rs.close();
        }catch(SQLException ex){
            throw new DBManagerException("Error while getting the maximum indices from table '"+tabdef.getTableName()+"': " + ex.toString());
        }
    }  
  
    /** 
     * Adds a geoobject to the specified relation.
     * @param relationName
     * @param geoObject
     * @throws DBManagerException
     */
    @Override
    public <T extends IGeoObject> void addObjectToRelation(
            String relationName,
            T geoObject)
        throws DBManagerException
    {
        if(relationName == null || relationName.equals("")){
            throw new DBManagerException("RelationName must not be empty!");
        }
        if(geoObject == null ){
            throw new DBManagerException("GeoObject must not be empty!");
        }
        if(!tables.containsKey(relationName)){
            throw new DBManagerException("Can't add a class to non-existing relation '"+relationName+"'");
        }
        TableDefinition tabdef=tables.get(relationName);
        Table table = tables.get(relationName).getWsJaxmeSqlsTable();
        // Built from the cached table, whose column order the binding loop below follows.
        String sql = generator.getQuery(table.getInsertStatement());
        PreparedStatement insert;
        try{
            insert = connection.prepareStatement(sql);
        }catch (SQLException e){
            throw new DBManagerException("Cannot prepare insert-statement: " + e.toString());
        }
        Iterator<?> columnIt = table.getColumns();
        int nameIndex = 1;
        try{
            // Parameters are bound by position in the order of table.getColumns(), which has to
            // match the column order of the generated insert statement. Each handled column
            // advances nameIndex by exactly one.
            while(columnIt.hasNext()){
                Column c = (Column)columnIt.next();
                if(c.getName().toString().startsWith("gao_", 0)){
                    if(c.getName().toString().equals("gao_geometry")){
                        // Without a geometry, every gao_ column is bound as SQL NULL, regardless
                        // of the NOT NULL settings made in addRelation.
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            // The geometry is serialized twice, once for the stream and once for
                            // its length. Both calls must yield the same byte count.
                            ByteArrayInputStream s = new ByteArrayInputStream(geoObject.getGeoData().serializeGeometry().toByteArray());
                            insert.setBinaryStream(nameIndex++, s, geoObject.getGeoData().serializeGeometry().toByteArray().length);
                        }
                    }else if(c.getName().toString().equals("gao_index1")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            // This class only ever raises the cached maximum in the
                            // TableDefinition and never lowers it. It holds the largest index
                            // written through this manager or loaded by determineMaxIndex.
                            long maxIndex = geoObject.getGeoData().getIndex(1).getValue();
                            if(tabdef.getMaxIndex(1) < maxIndex){
                                tabdef.setMaxIndex(1, maxIndex);
                            }
                            insert.setLong(nameIndex++, maxIndex);
                        }
                    }else if(c.getName().toString().equals("gao_index2")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            long maxIndex = geoObject.getGeoData().getIndex(2).getValue();
                            if(tabdef.getMaxIndex(2) < maxIndex){
                                tabdef.setMaxIndex(2, maxIndex);
                            }
                            insert.setLong(nameIndex++, maxIndex);
                        }
                    }else if(c.getName().toString().equals("gao_id")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            insert.setString(nameIndex++, geoObject.getGeoData().getId());
                        }
                    }else if(c.getName().toString().equals("gao_area")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            insert.setDouble(nameIndex++, geoObject.getGeoData().getGeometry().getArea());
                        }
                    }else if(c.getName().toString().equals("gao_mbr_n")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            // MBR mapping shared with replaceObjectInRelation: north is
                            // getMbr()[1].y, east is [0].x, south is [0].y and west is [1].x. Both
                            // methods must keep the same mapping.
                            insert.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[1].y);
                        }
                    }else if(c.getName().toString().equals("gao_mbr_e")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            insert.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[0].x);
                        }
                    }else if(c.getName().toString().equals("gao_mbr_s")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            insert.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[0].y);
                        }
                    }else if(c.getName().toString().equals("gao_mbr_w")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            insert.setNull(nameIndex++, Types.NULL);
                        }else{
                            insert.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[1].x);
                        }
                    }
                }else if(c.getName().toString().startsWith("geodata_", 0)){
                    // geodata_ columns hold a nested GeoData serialized to bytes. A missing or
                    // null map entry becomes SQL NULL, and a present value must be a GeoData for
                    // the cast to succeed.
                    if(geoObject.getAttributeMap().get(c.getName().toString()) == null){
                        insert.setNull(nameIndex++, Types.NULL);
                    }else{
                        byte[] content = ((GeoData)geoObject.getAttributeMap().get(c.getName().toString())).serializeGeometry().toByteArray();
                        ByteArrayInputStream s = new ByteArrayInputStream(content);
                        insert.setBinaryStream(nameIndex++, s, content.length);
                    }
                }else{
                    // Any other column takes the attribute-map value stored under the same name. A
                    // missing key yields null, which is passed to setObject as is.
                    insert.setObject(nameIndex++, geoObject.getAttributeMap().get(c.getName().toString()));
                }
            }
        }catch (SQLException e){
            throw new DBManagerException("Cannot read from database: " + e.toString());
        }catch (GeoDataException e){
            throw new DBManagerException("Error while accessing GeoObject: " + e.toString());
        }
        try(insert){
            insert.executeUpdate();
        }catch(SQLException ex){
            throw new DBManagerException("Cannot execute insert-statement: " + ex.toString(), ex.getSQLState());
        }
        // The class is registered only after a successful insert. It replaces any class already
        // registered for the relation with this object's class.
        registerObjectToRelation(relationName, geoObject.getClass());
    }  
    
    /** 
     * Inserts a GeoObject in the database
     * @param relationName the relation to work with
     * @param classy the GeoObject class
     * @throws DBManagerException
     */
    public <T extends IGeoObject> void addGAOToTable(
            String relationName,
            Class<T> classy)
        throws DBManagerException
    {
        // This implementation always throws.
        throw new DBManagerException("Not implemented for this DBMS.");
    }  
    
    /**
     * Creates a relation on the database. Also allocates an entry to the instance variable tables.
     * If no TableDefinition-Object is given to this method and no table exists, then nil or null are supposed to be the default-settings.
     * <p>  
     * Usage example:
     * <pre>
     *           TableDefinition tabdef=new TableDefinition(tableName);
     *           tabdef.add(new ColumnDefinition(fieldname, type, length, nullable));
     *           TestClass obj;
     *           DBManagerFactory.getFactory().addRelation(tabdef.getTablename(), tabdef, obj.getClass());
     * </pre> 
     * @param relationName
     * @param tabdef
     * @param geoObjectClass
     * @throws DBManagerException
     */  
    @Override
    public <T extends IGeoObject> void addRelation(
            String relationName,
	        TableDefinition tabdef,
            Class<T> geoObjectClass)
        throws DBManagerException
    {
        //check the cache for existing tableDefinition
        if(tables.containsKey(relationName)){
            // A cached relation returns early, so the given tabdef and geoObjectClass are ignored
            // and the registered class is not changed here.
            return;
        }        
        Schema dbschema;
        //try to fetch this table (again) from database
        try{
            dbschema = new SQLFactoryImpl().getSchema(connection , schemaname);
        }catch (SQLException ex) {
            throw new DBManagerException("Error while getting schema '" + schemaname + "' from database: " + ex.toString());
        }catch (Exception e) {
            throw new DBManagerException("Error while getting schema '" + schemaname + "' from database: " + e.toString());
        }
        //check just for the existance of given table in case someone is too lazy to create an object
        if(tabdef==null){
            // Without a definition an empty one is used, so a newly created table gets only the
            // standard gao_ columns.
            tabdef=new TableDefinition(relationName);
        }
        //create new entry if table did not exist
        Table table = dbschema.getTable(relationName);
        // Only a table missing from the schema is created. For an existing table, the columns in
        // tabdef are not compared with the database.
        if (table == null){  	
            table = dbschema.newTable(relationName);        
            Column column;
            //define all columns from the definition-object (except for the "gao_" ones)
            for(ColumnDefinition coldef : tabdef){  
               // User-supplied gao_ columns are skipped because the standard ones are appended
               // below with fixed types.
               if(coldef.getName().startsWith("gao_")){
                   continue;
               }
               column = table.newColumn(coldef.getName(), coldef.getType());  
               column.setNullable(coldef.isNullable());
               if(column.isStringColumn()){
                   ((StringColumn)column).setLength(coldef.getLength());
               }else if(column.isBinaryColumn()){
                   ((BinaryColumn)column).setLength(coldef.getLength());
               }
            }  
      
            // create standard columns:
            // -> geometry column: blob type
            column = table.newColumn("gao_geometry", Column.Type.BLOB);  
            column.setNullable(false);  
            ((BinaryColumn)column).setLength(16777215);
            // -> first index column:
            column = table.newColumn("gao_index1", Column.Type.BIGINT);  
            column.setNullable(false); 
            Index index = table.newIndex();  
            index.addColumn(table.getColumn("gao_index1"));  
            // -> second index column:
            column = table.newColumn("gao_index2", Column.Type.BIGINT);  
            column.setNullable(false); 
            index = table.newIndex();  
            index.addColumn(table.getColumn("gao_index2"));  
            // -> id column: and set it as primary key if no primary key already exists.
            // check if table has primary key
            column = table.newColumn("gao_id", Column.Type.VARCHAR);  
            column.setNullable(false);  
            ((StringColumn)column).setLength(36);
            Index pkindex=table.getPrimaryKey();
            // Without an existing key, gao_id becomes the primary key. Example: relation "roads"
            // gets the key index "roads_pkey". Otherwise the existing key's name is stored as the
            // primary-key column name, which the delete and replace methods use to choose the key
            // value.
            if(pkindex==null){
                index = table.newPrimaryKey();  
                index.addColumn(table.getColumn("gao_id")); 
                index.setName(relationName+"_pkey");
            }else{
                tabdef.setPkColName(pkindex.getName().getName());
            }
            // -> area column:
            column = table.newColumn("gao_area", Column.Type.DOUBLE);  
            column.setNullable(false); 
            index = table.newIndex();  
            index.addColumn(table.getColumn("gao_area"));  
            // -> mbr column (north):
            column = table.newColumn("gao_mbr_n", Column.Type.DOUBLE);  
            column.setNullable(false); 
            index = table.newIndex();  
            index.addColumn(table.getColumn("gao_mbr_n"));  
            // -> mbr column (west):
            column = table.newColumn("gao_mbr_w", Column.Type.DOUBLE);  
            column.setNullable(false); 
            index = table.newIndex();  
            index.addColumn(table.getColumn("gao_mbr_w"));  
            // -> mbr column (south):
            column = table.newColumn("gao_mbr_s", Column.Type.DOUBLE);  
            column.setNullable(false); 
            index = table.newIndex();  
            index.addColumn(table.getColumn("gao_mbr_s"));  
            // -> mbr column (east):
            column = table.newColumn("gao_mbr_e", Column.Type.DOUBLE);  
            column.setNullable(false); 
            index = table.newIndex();  
            index.addColumn(table.getColumn("gao_mbr_e"));  
            //send the create table statement(s)
            Collection c=generator.getCreate(table, true);
            try{
                String sql;
                PreparedStatement create;
                for(Iterator it=c.iterator();it.hasNext();){
                    sql=(String)it.next();
                    create=connection.prepareStatement(sql);
                    create.execute();
                    create.close();
                }
            }catch(SQLException ex){
                throw new DBManagerException("Error while creating table: "+ex.toString());
            }
      }
      //include this newly created or loaded table to the tableHash
      tabdef.setGeoObjectClass(geoObjectClass);
      tabdef.setWsJaxmeSqlsTable(table);
      // The cache key is the name reported by the table object, while every lookup uses the
      // relationName passed in, so the two must be spelled the same.
      tables.put(table.getName().getName(), tabdef);
    }  
    
    /**
     * Allows to delete an relation from the database as well as from the tables vector.
     * @param relationName
     * @throws DBManagerException
     */
    @Override
    public void deleteRelation(String relationName)
        throws DBManagerException
    {
        //at first check if a definition for such table exists and throw in case it does not
        if(!tables.containsKey(relationName)){
            throw new DBManagerException("Can't delete a nonexistent relation " + relationName);
        }
        //send delete command:
        try{
            Collection c=generator.getDrop(tables.get(relationName).getWsJaxmeSqlsTable());
            for(Iterator it=c.iterator();it.hasNext();){
                String sql=(String)it.next();
                PreparedStatement delete=connection.prepareStatement(sql);
                delete.execute();
                delete.close();
            }
        }catch (SQLException e){
            throw new DBManagerException("Error while preparing/executing drop-statement: " + e.toString());
        }
        //Remove entry from tableHash
        tables.remove(relationName);
    }  
    
    /**
     * Allows to delete an object from a relation on a database by a given object-id.
     * @param relationName
     * @param address
     * @throws DBManagerException
     */
    @Override
    public void deleteObjectFromRelation(String relationName, String address)
        throws DBManagerException
    {
        //at first check if a definition for such table exists and throw in case it does not
        if(!tables.containsKey(relationName)){
            throw new DBManagerException("Can't delete an object from a nonexistent relation " + relationName);
        }
        DeleteStatement delete=tables.get(relationName).getWsJaxmeSqlsTable().getDeleteStatement();
        try{
            PreparedStatement ps=connection.prepareStatement(generator.getQuery(delete));
            // Binds the single placeholder of the table's generated delete statement. The address
            // is passed as a string whatever the key column's type.
            ps.setString(1,address);
            ps.executeUpdate();
            ps.close();
        }catch (SQLException e){
            throw new DBManagerException("Error while preparing/executing delete-statement: " + e.toString());
        }
    }  
    
    /**
     * Allows to delete an object from a relation on a database by a given primary key value.
     * @param relationName
     * @param primaryKeyValue
     * @throws DBManagerException
     */
    @Override
    public void deleteObjectFromRelation(String relationName, Object primaryKeyValue)
        throws DBManagerException
    {
        //at first check if a definition for such table exists and throw in case it does not
        if(!tables.containsKey(relationName)){
            throw new DBManagerException("Can't delete an object from a nonexistent relation " + relationName);
        }
        DeleteStatement delete=tables.get(relationName).getWsJaxmeSqlsTable().getDeleteStatement();
        try{
            PreparedStatement ps=connection.prepareStatement(generator.getQuery(delete));
            // Uses the same statement as the String overload, but binds with setObject so
            // non-string key values keep their JDBC type.
            ps.setObject(1,primaryKeyValue);
            ps.executeUpdate();
            ps.close();
        }catch (SQLException e){
            throw new DBManagerException("Error while preparing delete-statement: " + e.toString());
        }
    }  
    
    /**
     * Allows to delete an object from a relation on a database by a given IGeoObject. In case the 
     * primary key is the gao_id column a delete on the ID-field will be executed, else given 
     * primaryKey-field is used.
     * @param relationName
     * @param geoObject
     * @throws DBManagerException
     */
    @Override
    public <T extends IGeoObject> void deleteObjectFromRelation(
	    String relationName,
	    T geoObject )
        throws DBManagerException
    {
        // The relation must be cached. For an unknown name, tables.get returns null and this line
        // throws NullPointerException.
        String columnName=tables.get(relationName).getPkColName();
        if(columnName.equals("gao_id")){
            // getId() resolves to the String overload. The cast in the else branch forces the
            // Object overload so the key value keeps its type.
            deleteObjectFromRelation(relationName, geoObject.getGeoData().getId());
        }else{
            deleteObjectFromRelation(relationName, (Object)geoObject.getAttributeMap().get(columnName));        	
        } 
    }  

    /**
     * Returns the MariaDB specific database type for the internal gao_geometry column.
     * @return the internal gao_geometry db column type
     */
    public Column.Type getBlobEqDbType(){
        // Matches the type given to gao_geometry in addRelation.
        return Column.Type.BLOB;
    }

    /**
     * Returns an instance of the internal Connection object to allow further database-work within the searchclasses.
     * If more than one Connection would be wanted its possible by the getNewConnection function.
     * @return the internal connection
     */
    public final Connection getDBConnection()
    {
        // Returns the shared connection used by all methods of this manager, so closing it affects
        // them all.
        return connection;
    }  
    
    /**
     * Method for closing the internal Connection.
     */
    public void closeConnection()
    {
        // A failure while closing is ignored, and the field keeps referring to the closed
        // connection.
        if(connection !=null){
            try{
                connection.close();
            }catch(SQLException ex){
            }
        }
    }  
    
    /**
     * Wrapper-method for the DBParameters-object to access the getConnection-Method. 
     * getConnection returns an instance of the Connection object to allow database work within the searchclasses.
     * If only one Connection per DBManager is needed, its recommended to use the internal getDBConnection function.
     * @return a new connection
     */
    public final Connection getNewConnection()
        throws DBManagerException
    {
        try{
            // Every call opens a separate connection that the caller has to close. It is
            // independent of the shared one.
            return dbParameters.getConnection();
        }catch (ClassNotFoundException e){
            throw new DBManagerException("Cannot find class for database-driver: " + e.toString());
        }catch (SQLException e){
            throw new DBManagerException("Cannot not connect to the database: " + e.toString());
        }
    }
  
    /**
     * Allows to select one established object from a relation on a database by a given object-id or one established entry per ID-column which is not allowed to be
     * object-specific.
     * @param relationName
     * @param id
     * @return the object or null if none was found
     * @throws DBManagerException
     */
    @Override
    public <T extends IGeoObject> T getObjectFromRelation(
            String relationName,
            String id)
        throws DBManagerException
    {
        //at first check if a definition for such table exists and throw in case it does not
        if(!tables.containsKey(relationName)){
            throw new DBManagerException("Can't get object from non-existing relation " + relationName);
        }
        //at next check if a class is defined for construction of new objects within this relation and alert if it doesn't
        if(tables.get(relationName).getGeoObjectClass()==null){
            throw new DBManagerException("Can't create an object if it isn't registered " + relationName);
        }
        Table table = tables.get(relationName).getWsJaxmeSqlsTable();
        SelectStatement select = table.getSelectStatement();  
        BooleanConstraint bc = select.getWhere().createEQ();
        // Restricts the query to rows whose gao_id equals the given id, with at most one row
        // returned.
        bc.addPart(select.getSelectTableReference().newColumnReference(table.getColumn("gao_id")));
        bc.addPart(id);
        select.setMaxRows(1);
        String sql = generator.getQuery(select);
        try(PreparedStatement statement = connection.prepareStatement(sql); ResultSet rs = statement.executeQuery()){
            // The registered class needs an accessible no-argument constructor. It is instantiated
            // before the row check, even when no row is found.
            IGeoObject retval = (IGeoObject) tables.get(relationName).getGeoObjectClass().newInstance();
            try{
                if(!rs.next()){
                    return null;
                }
                // wenn Spaltennamen Teil von GAO ist: Werte aus Resultset in GAO legen !sonst auslassen!
                if(retval.getAttributeMap()==null){
                    throw new DBManagerException("Need an attribute map to fill");
                }
                if(retval.getGeoData()==null){
                    throw new DBManagerException("Need geoData to fill");
                }else{
                    // GeoData reads its own columns from the current row before the user-defined
                    // attributes are copied.
                    retval.getGeoData().read(rs);
                    if(retval.getAttributeMap()!=null){
                        for(ColumnDefinition coldef : tables.get(relationName)){
                            if(coldef.getName().startsWith("geodata_", 0)){
                                byte[] geodata=rs.getBytes(coldef.getName());
                                // A NULL geodata_ value leaves the key out of the map. Other
                                // columns are stored even when their value is null.
                                if(geodata!=null){
                                    retval.getAttributeMap().put(coldef.getName(), new GeoData(geodata));
                                }
                            }else{
                                retval.getAttributeMap().put(coldef.getName(), rs.getObject(coldef.getName()));
                            }
                        }
                    }
                }
            }catch(SQLException ex){
                throw new DBManagerException("Error while getting data from database: "+ex.toString());
            }catch(GeoDataException ex){
                throw new DBManagerException("Error while accessing GeoData in GeoObject: "+ex.toString());
            }
            return (T)retval;
        }catch(SQLException e){
            throw new DBManagerException("Error while preparing select-statement: " + e.toString()); 
        }catch(InstantiationException ex){
            throw new DBManagerException("Can not instantiate GeoObject: " + ex.toString());
        }catch(IllegalAccessException ex){
            throw new DBManagerException("Error while instantiating GeoObject: " + ex.toString());
        }
    }  
    
    /**
     * Allows to select one established object from a relation on a database by a given IGeoObject-item.
     * @param relationName
     * @param geoObject
     * @return the object or null if none was found
     * @throws DBManagerException
     */
    @Override
    public <T extends IGeoObject> T getObjectFromRelation(
            String relationName,
            T geoObject)
        throws DBManagerException
    {
        // Only the id of the given object is used. A new instance is returned, and the given
        // object is not filled.
        return getObjectFromRelation(relationName, geoObject.getGeoData().getId());
    }
    
    /**
     * Returns a select statement for the given relation.
     * @param relationName
     * @return the select statement of the relation
     * @throws DBManagerException
     */
    @Override
    public SelectStatement getSelectStatement(final String relationName)
        throws DBManagerException
    {
        // Null or empty names are rejected before the cache lookup.
        if(relationName == null || relationName.equals("")){
            throw new DBManagerException("RelationName must not be empty!");
        }
        if(tables.containsKey(relationName)){
            Table table = tables.get(relationName).getWsJaxmeSqlsTable();
            if(table != null){
                return table.getSelectStatement();
            }else{
                throw new DBManagerException("Relation '"+relationName+"' not found");
            }
        }else{
            throw new DBManagerException("Relation '"+relationName+"' not found");
        }
    }
    
    /**
     * Adds a new class for GeoObjects to a relation when the table already exists.
     * @param relationName
     * @param geoObjectClass
     * @throws DBManagerException
     */
    @Override
    public void registerObjectToRelation(
            String relationName,
            Class<? extends IGeoObject> geoObjectClass)
        throws DBManagerException
    {
        if(tables.containsKey(relationName)){
            tables.get(relationName).setGeoObjectClass(geoObjectClass);
        }else{
            throw new DBManagerException("Can't add a class to non-existing relation " + relationName);
        }
    }
    
    /**
     * Replaces a geoobject in the specified relation.
     * @param relationName
     * @param geoObject
     * @throws DBManagerException
     */
    @Override
    public <T extends IGeoObject> void replaceObjectInRelation(
            String relationName,
            T geoObject)
        throws DBManagerException
    {
        if(!tables.containsKey(relationName)){
            throw new DBManagerException("Can't get object from a nonexistent relation " + relationName);
        }
        // An unregistered relation adopts this object's class. Otherwise the class must match
        // exactly, so a subclass of the registered class is rejected too.
        if(tables.get(relationName).getGeoObjectClass()==null){
	        registerObjectToRelation(relationName, geoObject.getClass());
        }else if(tables.get(relationName).getGeoObjectClass()!=geoObject.getClass()){
	        throw new DBManagerException("Can't replace type '"+geoObject.getClass().toString()+"' in relation '"+relationName+"', because the type '"+tables.get(relationName).getGeoObjectClass().toString()+"' is already registered to this relation");
        }
        TableDefinition tabdef=tables.get(relationName);
        Table table = tabdef.getWsJaxmeSqlsTable(); 
        String sql=generator.getQuery(tabdef.getWsJaxmeSqlsTable().getUpdateStatement());
        String pkColName=tabdef.getPkColName();
        if(!pkColName.equals("gao_id")){
            // When the primary key is not gao_id, its column is put in front as the first SET
            // assignment, and only the first " SET " is replaced. Example: "UPDATE t SET a=?, b=?
            // WHERE ..." becomes "UPDATE t SET k=?, a=?, b=? WHERE ..." for key column k, adding
            // one placeholder before the column values bound below.
            sql=sql.replaceFirst(" SET ", " SET "+pkColName+"=?, ");
        }
        PreparedStatement update;
        try{
            update = connection.prepareStatement(sql);
        }catch (SQLException e){
            throw new DBManagerException("Can not prepare insert-statement: " + e.toString());
        }
        Iterator columnIt = table.getColumns();
        int nameIndex = 1;
        try{
            while(columnIt.hasNext()){
                String columnName=((Column)columnIt.next()).getName().getName();
                if(columnName.startsWith("gao_", 0)){
                    if(columnName.equals("gao_geometry")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            ByteArrayInputStream s = new ByteArrayInputStream(geoObject.getGeoData().serializeGeometry().toByteArray());
                            update.setBinaryStream(nameIndex++, s, geoObject.getGeoData().serializeGeometry().toByteArray().length);
                        }
                    }else if(columnName.equals("gao_index1")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            long maxIndex = geoObject.getGeoData().getIndex(1).getValue();
                            if(tabdef.getMaxIndex(1) < maxIndex){
                                tabdef.setMaxIndex(1, maxIndex);
                            }
                            update.setLong(nameIndex++, maxIndex);
                        }
                    }else if(columnName.equals("gao_index2")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            long maxIndex = geoObject.getGeoData().getIndex(2).getValue();
                            if(tabdef.getMaxIndex(2) < maxIndex){
                                tabdef.setMaxIndex(2, maxIndex);
                            }
                            update.setLong(nameIndex++, maxIndex);
                        }
                    }else if(columnName.equals("gao_id")){
                        if(pkColName.equals("gao_id")){
                            // When gao_id is the primary key it gets no SET parameter, so
                            // nameIndex is not advanced here and the id is bound to the final
                            // placeholder after the loop instead.
                            continue;
                        }
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            update.setString(nameIndex++, geoObject.getGeoData().getId());
                        }
                    }else if(columnName.equals("gao_area")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            update.setDouble(nameIndex++, geoObject.getGeoData().getGeometry().getArea());
                        }
                    }
                    if(columnName.equals("gao_mbr_n")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            update.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[1].y);
                        }
                    }else if(columnName.equals("gao_mbr_e")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            update.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[0].x);
                        }
                    }else if(columnName.equals("gao_mbr_s")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            update.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[0].y);
                        }
                    }else if(columnName.equals("gao_mbr_w")){
                        if(geoObject.getGeoData().getGeometry() == null){
                            update.setNull(nameIndex++, Types.NULL);
                        }else{
                            update.setDouble(nameIndex++, geoObject.getGeoData().getMbr()[1].x);
                        }
                    }
                }else if(columnName.startsWith("geodata_",0)){
                    if(geoObject.getAttributeMap().get(columnName)==null){
                        update.setNull(nameIndex++, Types.NULL);
                    }else{
                        byte[] content = ((GeoData)(geoObject.getAttributeMap().get(columnName))).serializeGeometry().toByteArray();
                        ByteArrayInputStream s = new ByteArrayInputStream(content);
                        update.setBinaryStream(nameIndex++, s, content.length);
                    }
                }else{
                    update.setObject(nameIndex++, geoObject.getAttributeMap().get(columnName));
                }
            }
            if(pkColName.equals("gao_id")){
                // nameIndex was not advanced after the last column, so this binds the placeholder
                // that follows all the column values.
                update.setObject(nameIndex, geoObject.getGeoData().getId());
            }else{
                update.setObject(nameIndex, geoObject.getAttributeMap().get(pkColName));
            }
        }catch (SQLException e){
            throw new DBManagerException("Can not read from database: " + e.toString());
        }catch (GeoDataException e){
            throw new DBManagerException("Error while accessing GeoObject: " + e.toString());
        }
        try(update){
            update.executeUpdate();
        }catch(SQLException ex){
            throw new DBManagerException("Can not execute insert-statement: " + ex.toString());
        }catch(Exception ex){
            throw new DBManagerException("Can not execute insert-statement: " + ex.toString());
        }
    }
  
/**
   * Offers object search on a database.
   * See the Searchclass for more details about the functions.
   * @see gao.dbmanager.Search
   * @param type
   * @param geodata
   * @param select
   * @return the search iterator
   */
  @Override
  public <T extends IGeoObject> Search<T> search(
          SearchType type,
          GeoData geodata,
	      SelectStatement select)
      throws SearchException,DBManagerException
  {
    // The relation is looked up by the name of the select's table, so the select must name a
    // cached relation exactly, as one from getSelectStatement does.
    String tablename = select.getTableReference().getTable().getName().toString();
    if(tables.get(tablename) == null){
      throw new DBManagerException("Can't get object from a non-existing relation " + tablename);
    }
    if(tables.get(tablename).getGeoObjectClass() == null){
        throw new DBManagerException("Can't search a class in non-existing relation " + tablename);
    }
    // Search gets a new connection from the DBParameters instead of the shared one.
    return new Search<T>(type, select, geodata, getNewConnection(), tables.get(tablename).getGeoObjectClass(), tables.get(tablename));
  }

  
  /**
   * Offers a method for object search on a database with a given distance.
   * See the Searchclass for more details about the functions.
   * @see gao.dbmanager.Search
   * @param type 
   * @param geodata
   * @param select
   * @param distance
   * @return the search iterator
   */
  public <T extends IGeoObject> Search<T> search(
		   SearchType type, 
		   GeoData geodata, 
		   SelectStatement select, 
		   double distance)
      throws SearchException,DBManagerException
  {
    String tablename = select.getTableReference().getTable().getName().toString();
    if(tables.get(tablename)==null){
      throw new DBManagerException("Can't get object from a non-existing relation " + tablename);
    }
    if(tables.get(tablename).getGeoObjectClass() == null){
      throw new DBManagerException("Can't search a class in non-existing relation " + tablename);
    }
    return new Search<T>(type, select, geodata, distance, getNewConnection(), tables.get(tablename).getGeoObjectClass(), tables.get(tablename));
  }  
  
  /**
   * Offers a method for object search on a database which returns a vector of Objects instead of an iterator.
   * @see gao.dbmanager.Search
   * @param type
   * @param geodata
   * @param select
   * @param amount
   * @return the found objects
   */
  @Override
  public <T extends IGeoObject> Vector<T> search(SearchType type, GeoData geodata, SelectStatement select, int amount)
      throws SearchException,DBManagerException
  {
    String tablename = select.getTableReference().getTable().getName().toString();
    if(tables.get(tablename)==null){
      throw new DBManagerException("Can't get object from a non-existing relation " + tablename);
    }
    if(tables.get(tablename).getGeoObjectClass() == null){
      throw new DBManagerException("Can't search a class in non-existing relation " + tablename);
    }
    TableDefinition tabdef=tables.get(tablename);
    Class geoObjectClass=tables.get(tablename).getGeoObjectClass();
    // This connection is closed in the finally block as soon as DefaultSearch returns, so the
    // returned Vector must already hold all results.
    Connection con=getNewConnection();
    try{
       switch (type){
       case WITHIN: return DefaultSearch.within(geodata, geoObjectClass, con, select, amount, tabdef);
       case CONTAINS: return DefaultSearch.contains(geodata, geoObjectClass, con, select, amount, tabdef);
       case DISJOINT: return DefaultSearch.disjoint(geodata, geoObjectClass, con, select, amount, tabdef);
       case INTERSECTS: return DefaultSearch.intersects(geodata, geoObjectClass, con, select, amount, tabdef);
       case ALL: return DefaultSearch.all(geodata, geoObjectClass, con, select, amount, tabdef);
       case EQUALS: return DefaultSearch.equals(geodata, geoObjectClass, con, select, amount, tabdef);
       case EQUALSEXACT: return DefaultSearch.equalsExact(geodata, geoObjectClass, con, select, amount, tabdef);
       case TOUCHES: return DefaultSearch.touches(geodata, geoObjectClass, con, select, amount, tabdef);
       case COVEREDBY: return DefaultSearch.coveredBy(geodata, geoObjectClass, con, select, amount, tabdef);
       case COVERS: return DefaultSearch.covers(geodata, geoObjectClass, con, select, amount, tabdef);
       case CROSSES: return DefaultSearch.crosses(geodata, geoObjectClass, con, select, amount, tabdef);
       case OVERLAPS: return DefaultSearch.overlaps(geodata, geoObjectClass, con, select, amount, tabdef);
       default: throw new SearchException("Search type '" + type + "' not implemented");
       }
     }finally{
       // Errors while closing are printed and not rethrown, so they never replace the returned
       // result or an exception from the search.
       try{
         con.close();
       }catch (SQLException se){
         System.out.println("GAO0007");
         se.printStackTrace();
       }catch (Exception se){
         System.out.println("GAO0008");
         se.printStackTrace();
       }
     }
  }

}
