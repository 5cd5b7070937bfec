package shimmer

import androidx.databinding.BindingAdapter
import com.facebook.shimmer.ShimmerFrameLayout

object ShimmerBindingAdapter {

    /**
     * Stops and hides the shimmer when [hide] is set, else starts it (as the result row's price
     * shimmer does on each bind).
     */
    @BindingAdapter("hideShimmer")
    @JvmStatic
    fun hideShimmer(view: ShimmerFrameLayout, hide: Boolean) {
        if (hide) {
            view.hideShimmer()
        } else {
            view.startShimmer()
        }
    }
}
