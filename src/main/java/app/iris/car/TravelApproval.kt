package app.iris.car

/**
 * The name the car search provider model gives its travel approval.
 */
typealias TravelApproval = app.iris.model.IrisTravelApproval
