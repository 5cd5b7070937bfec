package com.pelratra.android.featureannouncement

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One page of the announcement pager, built from an [Announcement]. Its button shows only when the
 * announcement has an app link to open.
 */
@Parcelize
class AnnouncementItem(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int,
    @StringRes val buttonText: Int,
    val key: String,
    val clickAction: String?,
) : BaseObservable(), AdapterItem, Parcelable {

    // 56 is the data-binding variable id of the item
    @IgnoredOnParcel
    override val bindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_feature_announcement_item, 56)

    fun getOnButtonVisibility(): Boolean = clickAction != null

    fun getOnButtonClicked(): View.OnClickListener = View.OnClickListener { view ->
        clickAction?.let {
            val context = view.context
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName))
        }
    }
}
