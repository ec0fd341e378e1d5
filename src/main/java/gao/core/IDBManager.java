/*
 * Declares what a GAO database manager offers: relations bound to an IGeoObject class, single
 * objects added, replaced, fetched and deleted in them, and spatial searches whose SELECT comes
 * from getSelectStatement. The two search overloads differ in their result, a lazy Iterator or a
 * Vector of at most amount objects.
 */
package gao.core;

import gao.exceptions.DBManagerException;
import gao.exceptions.SearchException;

import java.util.Iterator;
import java.util.Vector;

import org.apache.ws.jaxme.sqls.SelectStatement;

/** Stores geo objects in relations of a database and finds them again by id and by spatial relation. */
public interface IDBManager {

    /**
     * IGeoObject asks classes passed as geoObjectClass for a public no-argument constructor.
     */
    public <T extends IGeoObject> void addRelation(String relationName, TableDefinition tabdef, Class<T> geoObjectClass)
        throws DBManagerException;

    public void deleteRelation(String relationName) throws DBManagerException;

    public void registerObjectToRelation(String relationName, Class<? extends IGeoObject> geoObjectClass)
        throws DBManagerException;

    public <T extends IGeoObject> void addObjectToRelation(String relationName, T geoObject) throws DBManagerException;

    public <T extends IGeoObject> void replaceObjectInRelation(String relationName, T geoObject) throws DBManagerException;

    public void deleteObjectFromRelation(String relationName, String address) throws DBManagerException;

    /**
     * A String argument binds at compile time to the String overload above, so this one receives
     * keys only through a non-String static type.
     */
    public void deleteObjectFromRelation(String relationName, Object primaryKeyValue) throws DBManagerException;

    public <T extends IGeoObject> void deleteObjectFromRelation(String relationName, T geoObject) throws DBManagerException;

    public <T extends IGeoObject> T getObjectFromRelation(String relationName, String id) throws DBManagerException;

    public <T extends IGeoObject> T getObjectFromRelation(String relationName, T geoObject) throws DBManagerException;

    public SelectStatement getSelectStatement(String relationName) throws DBManagerException;

    public <T extends IGeoObject> Iterator<T> search(SearchType type, GeoData geodata, SelectStatement select)
        throws SearchException, DBManagerException;

    public <T extends IGeoObject> Vector<T> search(SearchType type, GeoData geodata, SelectStatement select, int amount)
        throws SearchException, DBManagerException;
}
