/*
 * Immutable carousel-ad item for car results: clickUrl, imageUrl and price satisfy CarouselAd,
 * while the other fields hold optional car and agency details, mostly defaulting to null.
 */
package dralevik.car

import app.dralevik.CarouselAd
import com.pelratra.android.core.iris.IrisUrl
import java.math.BigDecimal

data class CarDraleVikResult(
    override val clickUrl: String?,
    override val imageUrl: IrisUrl?,
    override val price: BigDecimal? = null,
    val priceText: String? = null,
    val agencyImageUrl: IrisUrl? = null,
    val bags: Int? = null,
    val carClass: String? = null,
    val doors: String? = null,
    val carName: String? = null,
    val passengers: Int? = null,
    val agency: String? = null,
    val brand: String? = null,
    val horizontalLogo: String? = null,
    val isExternalCarImage: Boolean = false,
) : CarouselAd
