/*
 * Holds a lat and lng pair with an optional name defaulting to null.
 */
package app.flight

data class NamedPoint(
    val name:String? = null,
    val lat:Double,
    val lng:Double,
){
    override fun toString(): String {
        return "NamedPoint(name=$name, lat=$lat, lng=$lng)"
    }
}
