/*
 * A Closeable whose constructor ignores its arguments and whose close does nothing; one static
 * instance serves every obtain call regardless of flag or callback, so repeated closing has no
 * effect.
 */
package app.lifecycle;

import java.io.Closeable;

public final class CloseableHandle implements Closeable {
    private static final CloseableHandle EMPTY = new CloseableHandle(false, null);

    private CloseableHandle(boolean flag, ManagedResource resource) {
    }

    // Always hands out the shared no-op instance.
    public static CloseableHandle obtain(boolean flag, HandleCallback callback) {
        return EMPTY;
    }

    @Override
    public final void close() {
    }
}
