/*
 * Three-argument callback that consumes three values without returning a result.
 */
package app.functions;

@FunctionalInterface
public interface Action3<T1, T2, T3> extends Action {
    void call(T1 t1, T2 t2, T3 t3);
}
