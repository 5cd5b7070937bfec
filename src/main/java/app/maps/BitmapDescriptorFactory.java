/*
 * Creates BitmapDescriptor objects by forwarding to one delegate held in a static field.
 * initialize must run before fromBitmap or fromResource. The factory methods rethrow the
 * delegate's checked RemoteException as RemoteRuntimeException.
 */
package app.maps;

import android.graphics.Bitmap;
import android.os.RemoteException;

import common.Checks;
import delegate.BitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory {
    private static BitmapDescriptorFactoryDelegate factory;

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        Checks.checkNotNullWithMessage(bitmap, "image must not be null");
        try {
            return new BitmapDescriptor(getFactory().fromBitmap(bitmap));
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        try {
            return new BitmapDescriptor(getFactory().fromResource(resourceId));
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public static void initialize(BitmapDescriptorFactoryDelegate delegate) {
        // Only the first initialize call takes effect; later calls return early, even when they
        // pass a different or null delegate.
        if (factory != null) {
            return;
        }
        factory = Checks.checkNotNullWithMessage(delegate, "delegate must not be null");
    }

    private static BitmapDescriptorFactoryDelegate getFactory() {
        // This runs on every factory request, so a call made before initialize is caught by this
        // null check with the given message.
        return Checks.checkNotNullWithMessage(factory, "IBitmapDescriptorFactory is not initialized");
    }
}
