package app.functions;

/**
 * The common supertype of the app's function interfaces (the FuncN and ActionN families), so a
 * callback of any arity can be held or passed under one type.
 */
public interface Function {
}
