/*
 * Computes a result of type R from four arguments.
 */
package app.functions;

@FunctionalInterface
public interface Func4<T1, T2, T3, T4, R> extends Function {
    R call(T1 t1, T2 t2, T3 t3, T4 t4);
}
