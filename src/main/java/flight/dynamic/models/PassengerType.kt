/*
 * A serializable enum of passenger categories; each constant is encoded as its declared name, and
 * the enum has a fixed serial name.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.PassengerType")
enum class PassengerType {
    ADT,
    SNR,
    YTH,
    CHD,
    INS,
    INL,
    STD,
}
