package app.functions;

/**
<<<<<<< HEAD
 * The root of the app's callback interfaces ({@link Action} and the FuncN interfaces); declares no
 * methods of its own.
=======
 * The common supertype of the app's function interfaces (the FuncN and ActionN families), so a
 * callback of any arity can be held or passed under one type.
>>>>>>> core1
 */
public interface Function {
}
