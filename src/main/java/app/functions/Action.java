/*
 * Groups the callback interfaces that return nothing under Function; declares no method itself.
 */
package app.functions;

public interface Action extends Function {
}
