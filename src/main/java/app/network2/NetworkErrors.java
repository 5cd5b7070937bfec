/*
 * Static checks that classify a Throwable as an HTTP, I/O, JSON parsing, timeout or DNS-offline
 * failure; the constructor throws, so no instance exists.
 */
package app.network2;

import com.google.gson.JsonParseException;
import com.pelratra.android.core.net.client.DNSOfflineException;
import com.pelratra.android.core.net.client.DNSTimeoutException;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class NetworkErrors {
    private NetworkErrors() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static boolean isConnectionError(Throwable error) {
        return (error instanceof retrofit2.HttpException) || (error instanceof IOException);
    }

    public static boolean isRetrofitOrNetworkError(Throwable t) {
        return isRetrofitError(t) || isTimeOutError(t) || DNSOfflineException.isDNSOffline(t);
    }

    public static boolean isRetrofitError(Throwable t) {
        // Same as isConnectionError, but also accepts JsonParseException.
        return (t instanceof retrofit2.HttpException) || (t instanceof IOException) || (t instanceof JsonParseException);
    }

    /**
     * The throwable must not be null, since getCause is called on it. Only one level is checked: a
     * SocketTimeoutException wrapped inside two exceptions is not matched.
     */
    public static boolean isTimeOutError(Throwable throwable) {
        if ((throwable instanceof SocketTimeoutException) || (throwable instanceof DNSTimeoutException)) {
            return true;
        }
        Throwable cause = throwable.getCause();
        // Returns true only when a cause exists, is not the throwable itself, and is a
        // SocketTimeoutException or DNSTimeoutException.
        return (cause == null || throwable == cause || (!(cause instanceof SocketTimeoutException) && !(cause instanceof DNSTimeoutException))) ? false : true;
    }
}
