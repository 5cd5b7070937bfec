package app.syrivia

/**
 * The typed parameters of an IrisLink. Which class a link carries follows its
 * LinkActionParametersType; handlers tell them apart with type checks.
 */
interface LinkActionParameters
