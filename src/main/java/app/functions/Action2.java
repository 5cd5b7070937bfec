/*
 * Two-argument callback that consumes both values and returns nothing.
 */
package app.functions;

@FunctionalInterface
public interface Action2<T1, T2> extends Action {
    void call(T1 t1, T2 t2);
}
