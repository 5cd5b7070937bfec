/*
 * String keys naming a car provider's detail and index entries.
 */
package app.cars

object CarProviderKeys {
    const val CAR_PROVIDER_DETAIL = "keyCarProviderDetail"
    const val CAR_PROVIDER_INDEX = "keyCarProviderIndex"
}
