/*
 * Wraps a PolylineDelegate. Removal, point updates, equality and hash code are forwarded as remote
 * calls, and each RemoteException is rethrown as RemoteRuntimeException.
 */
package app.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import common.Checks;
import delegate.PolylineDelegate;

public final class Polyline {
    private final PolylineDelegate delegate;

    public Polyline(PolylineDelegate delegate) {
        this.delegate = Checks.checkNotNull(delegate);
    }


    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }


    public void setPoints(List<LatLng> points) {
        // A null list is rejected before the remote call. Otherwise the list goes to the delegate
        // as given, with no copying or element checks here.
        Checks.checkNotNullWithMessage(points, "points must not be null");
        try {
            this.delegate.setPoints(points);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Polyline)) {
            return false;
        }
        // Equality and hashCode both come from the delegate. A non-Polyline argument returns false
        // without a remote call.
        try {
            return this.delegate.isEqualTo(((Polyline) o).delegate);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    @Override
    public int hashCode() {
        try {
            return this.delegate.getHashCode();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }
}
