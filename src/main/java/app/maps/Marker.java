/*
 * Forwards marker reads and writes to a MarkerDelegate, one remote call per method. Every checked
 * RemoteException is rethrown as RemoteRuntimeException, so callers see only unchecked failures.
 * Icons are passed as the ObjectHandle inside a BitmapDescriptor. Tags are wrapped through
 * ObjectHandles on each set and unwrapped on each get.
 */
package app.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import common.Checks;
import delegate.MarkerDelegate;
import remote.ObjectHandle;
import remote.ObjectHandles;

public class Marker {
    /**
     * The field is protected so that subclasses such as ExtendedMarker can reach the delegate. It
     * is fixed at construction and checked to be non-null.
     */
    protected final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = Checks.checkNotNull(delegate);
    }

    public LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public String getTitle() {
        try {
            return this.delegate.getTitle();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public Object getTag() {
        try {
            // The delegate returns a handle, so the tag is unwrapped here, reversing the wrap done
            // in setTag.
            return ObjectHandles.unwrap(this.delegate.getTag());
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public String getSnippet() {
        try {
            return this.delegate.getSnippet();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public float getZIndex() {
        try {
            return this.delegate.getZIndex();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Marker)) {
            return false;
        }
        try {
            // Equality is decided by the delegate, so two Marker wrappers around delegates it
            // reports equal compare equal. Any non-Marker argument, including null, returns false
            // without a remote call.
            return this.delegate.isEqualTo(((Marker) other).delegate);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public boolean isInfoWindowShown() {
        try {
            return this.delegate.isInfoWindowShown();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void showInfoWindow() {
        try {
            this.delegate.showInfoWindow();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    /**
     * The anchor values are forwarded as given; this method applies no range limits.
     */
    public void setAnchor(float anchorU, float anchorV) {
        try {
            this.delegate.setAnchor(anchorU, anchorV);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The hash also comes from the delegate, the same source that equals consults.
            return this.delegate.getHashCode();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void setIcon(BitmapDescriptor icon) {
        try {
            // A null icon is passed on as null, so getDescriptor is never called on it.
            if (icon == null) {
                this.delegate.setIcon(null);
            } else {
                ObjectHandle descriptor = icon.getDescriptor();
                this.delegate.setIcon(descriptor);
            }
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void setPosition(LatLng position) {
        // Null is rejected here with IllegalArgumentException before any remote call. setTitle and
        // setSnippet, by contrast, forward null unchanged.
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            this.delegate.setPosition(position);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void setTitle(String title) {
        try {
            this.delegate.setTitle(title);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void setTag(Object tag) {
        try {
            // The tag is wrapped into a handle before the remote call; getTag reverses this.
            this.delegate.setTag(ObjectHandles.wrap(tag));
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void setSnippet(String snippet) {
        try {
            this.delegate.setSnippet(snippet);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void setZIndex(float zIndex) {
        try {
            this.delegate.setZIndex(zIndex);
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    public void hideInfoWindow() {
        try {
            this.delegate.hideInfoWindow();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }
}
