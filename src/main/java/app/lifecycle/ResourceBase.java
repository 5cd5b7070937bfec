/*
 * Package-private Closeable base whose close is empty and declares no IOException, so callers need
 * not catch it.
 */
package app.lifecycle;

import java.io.Closeable;

class ResourceBase implements Closeable {
    @Override
    public void close() {
    }
}
