/*
 * Combines two arguments into one result of type R.
 */
package app.functions;

@FunctionalInterface
public interface Func2<T1, T2, R> extends Function {
    R call(T1 t1, T2 t2);
}
