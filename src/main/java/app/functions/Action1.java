/*
 * Single-argument callback that consumes a value and returns nothing.
 */
package app.functions;

@FunctionalInterface
public interface Action1<T> extends Action {
    void call(T obj);
}
