/*
 * Price with its class label and optional license details.
 */
package teldavo.model

import java.math.BigDecimal

data class DraleVikSmartPricePriceable(val priceClass: String, val price: BigDecimal, val licenseInfo: LicenseInfo?)
