package app.iris.car

/**
 * The name the car search provider model gives the provider's free-cancellation policy.
 */
typealias CarCancellationPolicy = IrisCarCancellationPolicy
