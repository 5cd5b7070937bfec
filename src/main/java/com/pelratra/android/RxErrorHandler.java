package com.pelratra.android;

import com.pelratra.android.core.util.Logger;

import java.io.IOException;

/**
 * Error consumer for reactive flows: I/O, HTTP and interruption errors are only logged,
 * any other error is passed to the current thread's uncaught exception handler.
 */
public class RxErrorHandler implements io.reactivex.rxjava3.functions.Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Wrapped errors carry the actual reason in their cause
        Throwable originalThrowable;
        // Only this wrapper type is unwrapped, and only one level deep.
        if (throwable instanceof io.reactivex.rxjava3.exceptions.UndeliverableException) {
            originalThrowable = throwable.getCause();
        } else {
            originalThrowable = throwable;
        }

        // instanceof also matches subclasses, so for example a SocketTimeoutException counts as an
        // IOException and is only logged.
        if (!(originalThrowable instanceof IOException)
                && !(originalThrowable instanceof retrofit2.HttpException)
                && !(originalThrowable instanceof InterruptedException)) {
            // Unexpected errors go to the thread's uncaught exception handler
            Thread thread = Thread.currentThread();
            // The error is handed to the handler instead of being thrown, so accept itself returns
            // normally for every input.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, originalThrowable);
        } else {
            // Expected errors are only logged
            Logger.error(null, null, originalThrowable);
        }
    }
}
