/*
 * Wraps the non-null ObjectHandle that BitmapDescriptorFactory creates, so Marker.setIcon can pass
 * that handle to its delegate.
 */
package app.maps;

import common.Checks;
import remote.ObjectHandle;

public final class BitmapDescriptor {
    private final ObjectHandle descriptor;

    public BitmapDescriptor(ObjectHandle descriptor) {
        this.descriptor = Checks.checkNotNull(descriptor);
    }

    public final ObjectHandle getDescriptor() {
        return descriptor;
    }
}
