/*
 * List row model for one trip approver. The secondary constructor flattens a TripApprover into
 * display fields, bindingGenerator pairs the row layout with the viewModel binding variable, and
 * onClick reports the row's uid through the supplied callback.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import app.image.transform.ProfilePictureTransformation
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.BR
import com.pelratra.android.appbase.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.k4b.network.model.TripApprover

class TripApproverItem(
    val uid: String,
    val nameVisible: Boolean,
    val name: String?,
    val email: String,
    val initial: String,
    val profilePictureUrl: String?,
    val profilePictureVisible: Boolean,
    private val clickCallback: (String) -> Unit,
) : AdapterItem, BaseObservable() {

    /**
     * Builds a new generator on every read; the item itself is bound as the layout's viewModel
     * variable.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.trip_approver_list_item, BR.viewModel)

    val profilePictureTransformation = ProfilePictureTransformation()

    /**
     * uid comes from encodedUid, so that encoded form is what onClick passes on.
     * profilePictureVisible is false when the URL is null or empty.
     */
    constructor(context: Context, approver: TripApprover, clickCallback: (String) -> Unit) : this(
        uid = approver.encodedUid,
        nameVisible = approver.hasDisplayName(),
        name = approver.getDisplayName(context),
        email = approver.email,
        initial = approver.initials,
        profilePictureUrl = approver.profilePictureUrl,
        profilePictureVisible = !approver.profilePictureUrl.isNullOrEmpty(),
        clickCallback = clickCallback,
    )

    fun onClick() {
        clickCallback(uid)
    }
}
