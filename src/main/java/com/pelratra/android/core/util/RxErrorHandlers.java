/*
 * Builds RxJava 3 error consumers that log through Logger together with the stack trace captured
 * when the consumer was created. Some variants let a predicate decide whether an error is handled,
 * and some then run a fallback action whose own exceptions are logged instead of thrown. Also
 * provides a shared no-op Action and a no-op generic method.
 */
package com.pelratra.android.core.util;

import app.functions.Action1;
import app.functions.Func1;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Action;

/**
 * Error handlers and no-op helpers for Rx streams.
 */
public final class RxErrorHandlers {

    /**
     * A single stateless instance that is shared by every caller.
     */
    public static final Action RX3_DO_NOTHING = new DoNothingAction();

    /**
     * Returns an error handler that logs the error together with the stack trace of the place where the handler
     * was created.
     */
    public static Consumer<Throwable> rx3LogExceptions() {
        // The trace is captured when the factory is called, not when the error arrives, so the log
        // points at the code that built the handler, which the error's own trace usually does not
        // show.
        final StackTraceElement[] initializedHere = new Exception().getStackTrace();
        return (exception) -> Logger.rxUtilsLogException(exception, initializedHere);
    }

    public static Consumer<Throwable> rx3LogExceptionsConditionally(Func1<Throwable, Boolean> predicate) {
        final StackTraceElement[] initializedHere = new Exception().getStackTrace();
        return exception -> {
            // The predicate runs for every error; a null result counts as false, so that error is
            // neither logged nor handled.
            final Boolean logException = predicate.call(exception);
            if (logException != null && logException) {
                Logger.rxUtilsLogException(exception, initializedHere);
            }
        };
    }

    public static Consumer<Throwable> rx3LogExceptions(Action1<Throwable> defaultAction) {
        final StackTraceElement[] initializedHere = new Exception().getStackTrace();
        return exception -> {
            Logger.rxUtilsLogException(exception, initializedHere);
            // Exceptions from the fallback action are caught and logged so they do not leave the
            // consumer.
            try {
                defaultAction.call(exception);
            } catch (Exception ex) {
                Logger.error("RXUTILS", "Failure handling Rx error", ex);
            }
        };
    }

    public static Consumer<Throwable> rx3LogExceptionsConditionally(Func1<Throwable, Boolean> predicate, Action1<Throwable> defaultAction) {
        final StackTraceElement[] initializedHere = new Exception().getStackTrace();
        return exception -> {
            final Boolean logException = predicate.call(exception);
            // Both logging and the fallback action depend on the predicate, so an error it rejects
            // is dropped without either.
            if (logException != null && logException) {
                Logger.rxUtilsLogException(exception, initializedHere);
                try {
                    defaultAction.call(exception);
                } catch (Exception ex) {
                    Logger.error("RXUTILS", "Failure handling Rx error", ex);
                }
            }
        };
    }

    private RxErrorHandlers() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Accepts any value and ignores it.
     */
    @SuppressWarnings("unused")
    public static <T> void doNothingWith(final T it) {
        // consumes, but does not act upon the value.
    }

    private static final class DoNothingAction implements Action {

        /* access */ DoNothingAction() {
        }

        @Override
        public void run() throws Exception {
            // ignored, method is empty
        }

    }

}
