package com.pelratra.android.core.util;

import io.reactivex.functions.Consumer;

/**
 * Error handlers for the RxJava 2 streams; RxErrorHandlers holds the ones for RxJava 3.
 */
public final class ErrorHandlers {

    private ErrorHandlers() {
    }

    /**
     * Returns an error handler that logs the error together with the stack trace of the place
     * where the handler was created, which is where the stream was set up.
     */
    public static Consumer<Throwable> logExceptions() {
        final StackTraceElement[] initializedHere = new Exception().getStackTrace();
        return exception -> Logger.rxUtilsLogException(exception, initializedHere);
    }

    /** Consumes the value and does nothing with it, for streams subscribed only for their effect. */
    @SuppressWarnings("unused")
    public static <T> void doNothingWith(final T it) {
    }
}
