package gao.exceptions;

public class DBManagerException extends Exception {
    /** the SQL state of the database error behind this exception, or null */
    private String sqlState = null;

    public DBManagerException(String message) {
        super(message);
    }

    public DBManagerException(String message, String sqlState) {
        super(message);
        this.sqlState = sqlState;
    }

    public String getSQLState() {
        return sqlState;
    }
}
