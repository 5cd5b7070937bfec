/*
 * Backs one row of the social connections list. It exposes the title, icon and linked state that
 * the row layout binds to, and passes button clicks, activity results and unlink dialog answers to
 * its SocialAccountsManager. Because it registers as the manager's listener, the manager's
 * progress callbacks toggle isInProgress for the binding.
 */
package com.pelratra.android.preferences.social

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.annotation.DrawableRes
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.preferences.social.manager.SocialAccountsManager

class SocialConnectionItemViewModel(
    val socialNetworkTitle: String,
    @param:DrawableRes val socialIcon: Int,
    val isLinked: Boolean,
    val actionButtonVisibility: Boolean,
    private val manager: SocialAccountsManager,
    app: Application
) : ObservableViewModel(app), AdapterItem, SocialAccountsManager.ManagerListener {

    val actionButtonClickListener: View.OnClickListener = View.OnClickListener { this.onActionButtonClicked() }

    var isInProgress: Boolean = false
        set(value) {
            field = value
            // 21 is the data binding id of this property
            notifyPropertyChanged(21)
        }

    init {
        // Registering here means the manager's inProgress and onAbort callbacks reach this item as
        // soon as it exists.
        manager.listener = this
    }

    private fun onActionButtonClicked() {
        // The item only reports the click; the manager decides whether that means linking or
        // unlinking.
        manager.handleLinking()
    }

    // 56 is the data binding variable id the layout is bound with
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            AppResources.LayoutIds.social_connections_list_item,
            56
        )

    override fun inProgress() {
        isInProgress = true
    }

    override fun onAbort() {
        isInProgress = false
        // Asks bindings to re-read all of this item's properties, not only isInProgress.
        notifyChange()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        manager.onResult(requestCode, resultCode, data)
    }

    fun onUnlinkCanceled(dialogTag: String) {
        manager.unlinkCanceled(dialogTag)
    }

    fun onUnlinkConfirmed(dialogTag: String) {
        manager.unlink(dialogTag)
    }
}
