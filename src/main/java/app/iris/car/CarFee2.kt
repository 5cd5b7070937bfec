package app.iris.car

/**
 * The name the car search provider model gives the provider's known fee.
 */
typealias CarFee2 = IrisCarFee
