package app.iris.car

/**
 * The name the car search provider model gives the provider's additional policies.
 */
typealias CarAdditionalPolicies = IrisCarAdditionalPolicies
