package app.ixmetra.card

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * A group of saved items of one search (same route and dates, same stay, same car rental) in the
 * saved items drawer or the cart: its title with the kind's icon, the dates, the cheapest price,
 * the travellers, the items, and, once the group has expired, the actions to remove it or run its
 * search again. With a menu (the cart), the menu offers the group's own actions.
 */
class SavedTripItemModel(
    savedTripItems: List<AdapterItem>,
    groupTitle: CharSequence,
    datesText: String,
    minPriceText: String,
    @DrawableRes groupDrawableResId: Int,
    groupPtcResId: GroupPtcData?,
    isExpired: Boolean,
    findContentText: String,
    private val onGroupDeleteAction: () -> Unit,
    private val onGroupFindSelectedAction: (Context) -> Unit,
    private val groupMenuResId: Int?,
    private val groupMenuSelectedAction: (Int) -> Boolean,
    itemDecoration: RecyclerView.ItemDecoration,
) : AdapterItem {

    val content: List<AdapterItem> = savedTripItems
    val searchTitle: CharSequence = groupTitle
    val searchDates: String = datesText
    val searchMinPrice: String = minPriceText
    val groupIcon: Int = groupDrawableResId
    val groupPtc: GroupPtcData? = groupPtcResId
    val isContentExpired: Boolean = isExpired
    val findContentLabel: String = findContentText
    val itemDecorations: List<RecyclerView.ItemDecoration> = listOf(itemDecoration)

    val isMinPriceVisible: Boolean
        get() = searchMinPrice.isNotEmpty()

    val isMenuButtonVisible: Boolean
        get() = groupMenuResId != null

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.save_to_trips_saved_item_group_dialog, BR.model)

    fun onRemoveClicked() = onGroupDeleteAction()

    fun onRunSearchClicked(view: View) = onGroupFindSelectedAction(view.context)

    fun onMenuButtonClicked(view: View) {
        val menuRes = groupMenuResId ?: return
        PopupMenu(view.context, view).apply {
            inflate(menuRes)
            setOnMenuItemClickListener { groupMenuSelectedAction(it.itemId) }
        }.show()
    }

    /** Whom the group's prices are for: a number of travellers, or guests in a number of rooms. */
    sealed interface GroupPtcData

    data class GroupPtc(
        val totalPtc: Int? = null,
        val adultCount: Int? = null,
        val roomCount: Int? = null,
    ) : GroupPtcData {
        constructor(adultCount: Int, roomCount: Int) : this(null, adultCount, roomCount)
    }

    companion object {
        @JvmStatic
        fun setGroupPtcData(view: TextView, data: GroupPtcData?) {
            val ptc = data as? GroupPtc
            val resources = view.resources
            view.text = when {
                ptc == null -> ""
                ptc.totalPtc != null -> resources.getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, ptc.totalPtc, ptc.totalPtc)
                else -> listOf(
                    resources.getQuantityString(R.plurals.NUMBER_OF_GUESTS_LOWERCASE, ptc.adultCount ?: 0, ptc.adultCount ?: 0),
                    resources.getQuantityString(R.plurals.NUMBER_OF_ROOMS_LOWERCASE, ptc.roomCount ?: 0, ptc.roomCount ?: 0),
                ).joinToString(", ")
            }
            view.visibility = if (ptc == null) View.GONE else View.VISIBLE
        }

        /** The title follows the group's icon (a plane for flights, a bed for stays, ...). */
        @JvmStatic
        fun setGroupTitleWithIcon(view: TextView, title: CharSequence?, @DrawableRes icon: Int) {
            if (title == null || icon == 0) {
                view.text = title
                return
            }
            view.text = SpannableStringBuilder(" ").append(title).apply {
                setSpan(ImageSpan(view.context, icon, ImageSpan.ALIGN_BASELINE), 0, 1, 0)
            }
        }
    }
}
