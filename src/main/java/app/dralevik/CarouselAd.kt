/*
 * Describes one carousel entry: an optional price, image and click target.
 */
package app.dralevik

import com.pelratra.android.core.iris.IrisUrl
import java.math.BigDecimal

interface CarouselAd {
    val price: BigDecimal?
    val imageUrl: IrisUrl?
    val clickUrl: String?
}
