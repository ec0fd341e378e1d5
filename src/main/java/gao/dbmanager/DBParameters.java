package gao.dbmanager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** The parameters of the database a DBManager works on. */
public class DBParameters {
    private String driverClassName;
    private String url;
    private String user;
    private String password;
    private String schemaName;
    private Integer errorCodeTableExists;

    /**
     * @param driverClassName the JDBC driver, e.g. org.mariadb.jdbc.Driver
     * @param url the JDBC url of the database
     * @param schemaName the schema whose tables the DBManager reads
     * @param errorCodeTableExists the vendor error code of "table already exists", or null
     */
    public DBParameters(String driverClassName, String url, String user, String password, String schemaName,
                        Integer errorCodeTableExists) {
        this.driverClassName = driverClassName;
        this.url = url;
        this.user = user;
        this.password = password;
        this.schemaName = schemaName;
        this.errorCodeTableExists = errorCodeTableExists;
    }

    /** @return a new connection, which the caller closes */
    public Connection getConnection() throws ClassNotFoundException, SQLException {
        Class.forName(driverClassName);
        return DriverManager.getConnection(url, user, password);
    }

    public String getSchemaName() {
        return schemaName;
    }

    public Integer getErrorCode() {
        return errorCodeTableExists;
    }
}
