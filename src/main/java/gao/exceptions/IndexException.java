/*
 * Checked exception that carries only a message; IndexTest expects it for refused boxes.
 */
package gao.exceptions;

public class IndexException extends Exception {
    public IndexException(String message) {
        super(message);
    }
}
