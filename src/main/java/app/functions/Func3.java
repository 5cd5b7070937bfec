/*
 * Computes a result of type R from three arguments.
 */
package app.functions;

@FunctionalInterface
public interface Func3<T1, T2, T3, R> extends Function {
    R call(T1 t1, T2 t2, T3 t3);
}
