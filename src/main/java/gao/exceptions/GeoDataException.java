/*
 * Thrown by GeoData when a geometry cannot be parsed or indexed.
 */
package gao.exceptions;

public class GeoDataException extends Exception {
    public GeoDataException(String message) {
        super(message);
    }
}
