/*
 * Ties each price advice level to the drawable resource used as its icon.
 */
package flight.priceprediction.icon

import androidx.annotation.DrawableRes
import com.pelratra.android.search.flight.R

enum class PriceAdvice constructor(@DrawableRes val icon: Int) {
    STRONG_BUY(R.drawable.ic_strong_buy),
    BUY(R.drawable.ic_buy),
    WAIT(R.drawable.ic_wait),
    UNKNOWN(R.drawable.ic_unknown)
}
