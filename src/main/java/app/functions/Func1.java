/*
 * Maps one argument of type T to a result of type R.
 */
package app.functions;

@FunctionalInterface
public interface Func1<T, R> extends Function {
    R call(T obj);
}
