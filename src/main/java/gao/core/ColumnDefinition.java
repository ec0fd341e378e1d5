/*
 * Holds the name, SQL type, length and nullability of one attribute column of a relation; Search
 * reads each column by this name into the attribute map and parses names starting with geodata_ as
 * geometry.
 */
package gao.core;

import org.apache.ws.jaxme.sqls.Column;

/** An attribute column of a relation. */
public class ColumnDefinition {
    private String name;
    private Column.Type type;
    private int length;
    private boolean nullable;

    public ColumnDefinition(String name, Column.Type type, int length, boolean nullable) {
        this.name = name;
        this.type = type;
        this.length = length;
        this.nullable = nullable;
    }

    public String getName() {
        return name;
    }

    public Column.Type getType() {
        return type;
    }

    public int getLength() {
        return length;
    }

    public boolean isNullable() {
        return nullable;
    }
}
