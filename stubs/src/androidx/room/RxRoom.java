// Stand-in for Room's rxjava2 artifact (androidx.room): wraps a DAO query in an io.reactivex.Single.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /** The query runs on subscription; an EmptyResultSetException it throws becomes the Single's error. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
