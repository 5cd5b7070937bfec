/*
 * Unchecked wrapper that keeps the original RemoteException as its cause.
 */
package app.maps;

import android.os.RemoteException;

public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RemoteException remoteException) {

        super(remoteException);

    }
}
