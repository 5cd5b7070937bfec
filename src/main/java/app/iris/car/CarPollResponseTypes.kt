package app.iris.car

/**
 * The names the car poll response gives its agency, feature and inline ad entries.
 */
typealias CarRentalAgency2 = CarRentalAgency

typealias AmenityGroup2 = CarFeature

typealias CarTeldaVoData = IrisCarTeldaVoData

typealias SmartPriceResult = SmartPrices
