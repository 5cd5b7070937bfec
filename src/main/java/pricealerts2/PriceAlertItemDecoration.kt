/*
 * Adds a bottom gap under price alert rows in a RecyclerView. For each child it reads the model
 * stored under BindingViewHolder.MODEL_TAG; only the two base alert item types get the
 * gap_xx_small bottom offset. The create item, views without a tagged AdapterItem and any other
 * model get no offset.
 */
package pricealerts2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2
import com.pelratra.android.pricealerts.newpricealerts.models.CreatePriceAlertItem

class PriceAlertItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemGap = parent.context.resources.getDimensionPixelSize(R.dimen.gap_xx_small)

        // All four sides are zeroed first, so every early return below leaves the view with no
        // offset at all.
        with(outRect) {
            top = 0
            bottom = 0
            left = 0
            right = 0
            val item = parent.getChildViewHolder(view).itemView.getTag(BindingViewHolder.MODEL_TAG) as? AdapterItem
                ?: return
            // A model that is not one of the matched types returns with the zeroed rect; the
            // create item sets bottom to zero, so it gets no gap below it.
            when (item) {
                is CreatePriceAlertItem -> bottom = 0
                is BasePriceAlertItem<*, *> -> bottom = itemGap
                is BasePriceAlertItem2<*> -> bottom = itemGap
                else -> return
            }
        }
    }
}
