/*
 * Checked exception that carries only a message, handed to Exception's constructor.
 */
package gao.exceptions;

public class SearchException extends Exception {
    public SearchException(String message) {
        super(message);
    }
}
