/*
 * Holds a rental's type with nullable bedroom, bath and sleeps figures.
 */
package app.stay

data class RentalData(
		val type   :String,
		val bedrooms  :Double?,
		val baths	   :Double?,
		val sleeps	   :Int?,
		val localizedSleepsText:String?)
