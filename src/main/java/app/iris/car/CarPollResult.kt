package app.iris.car

/**
 * An entry of a car poll response's combined results: a car result ([IrisCarSearchResult]) or an
 * inline ad ([IrisDraleVikItem]). IrisCarPollResultDeserializer picks the concrete type.
 */
interface CarPollResult

/**
 * The name the poll response gives the entries of its combinedResults list.
 */
typealias CarCombinedResult = CarPollResult
