// Stand-in for Room's rxjava2 artifact (androidx.room): thrown when a query for a single row finds none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
