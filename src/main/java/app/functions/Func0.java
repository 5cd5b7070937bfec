/*
 * Overrides Callable.call without a throws clause, so callers need not catch Exception.
 */
package app.functions;

import java.util.concurrent.Callable;

@FunctionalInterface
public interface Func0<R> extends Function, Callable<R> {
    @Override
    R call();
}
