package app.iris.car

/**
 * The name the car search provider model gives the provider's fuel policy.
 */
typealias CarFuelPolicy2 = IrisCarFuelPolicy
