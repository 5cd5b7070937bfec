package app.functions;

/**
 * The root of the app's callback interfaces ({@link Action} and the FuncN interfaces); declares no
 * methods of its own.
 */
public interface Function {
}
