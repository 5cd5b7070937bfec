/*
 * Wraps a TileOverlayDelegate and exposes only identity: equals and hashCode are remote calls to
 * the delegate, with RemoteException rethrown unchecked.
 */
package app.maps;

import android.os.RemoteException;

import common.Checks;
import delegate.TileOverlayDelegate;

public final class TileOverlay {
    private final TileOverlayDelegate delegate;

    public TileOverlay(TileOverlayDelegate delegate) {
        this.delegate = Checks.checkNotNull(delegate);
    }

    @Override
    public final boolean equals(Object o) {
        // A non-TileOverlay argument, including null, returns false before any remote call.
        if (!(o instanceof TileOverlay)) {
            return false;
        }
        try {
            return this.delegate.isEqualTo(((TileOverlay) o).delegate);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }


    @Override
    public final int hashCode() {
        try {
            return this.delegate.getHashCode();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

}
