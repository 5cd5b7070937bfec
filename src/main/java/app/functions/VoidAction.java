/*
 * Argument-free callback that runs an action and returns nothing.
 */
package app.functions;

@FunctionalInterface
public interface VoidAction extends Action {
    void call();
}
