package flight.dynamic.models

/**
 * The dynamic models name the serializable link type IrisUrl; IrisUrl2 declares it.
 */
typealias IrisUrl = IrisUrl2
