/*
 * Thin wrapper around a CircleDelegate. Remove, equality and hash code each make one remote call,
 * and any RemoteException is rethrown as the unchecked RemoteRuntimeException.
 */
package app.maps;

import android.os.RemoteException;

import common.Checks;
import delegate.CircleDelegate;

public final class Circle {
    private final CircleDelegate delegate;

    public Circle(CircleDelegate delegate) {
        this.delegate = Checks.checkNotNull(delegate);
    }

    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e2) {
            throw new RemoteRuntimeException(e2);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Circle)) {
            return false;
        }
        try {
            // Two wrappers are equal when the delegate says so, even if they are different Circle
            // objects. A non-Circle argument, including null, returns false without a remote call.
            return this.delegate.isEqualTo(((Circle) o).delegate);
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
