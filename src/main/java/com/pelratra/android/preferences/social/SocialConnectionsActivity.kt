/*
 * Hosts the social connections screen. onCreate gives the view model a router bound to this
 * activity, inflates and binds the layout, installs an empty adapter on the list and then asks the
 * view model to fetch account preferences. After that, activity results and the OK or cancel
 * answers of unlink confirmation dialogs, identified by tag, are forwarded to the view model.
 */
package com.pelratra.android.preferences.social

import android.content.Intent
import android.os.Bundle
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.databinding.SocialConnectionsBinding
import com.pelratra.android.trips.dialogs.TripsBaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * An activity for Managing Social Connections.
 */
internal class SocialConnectionsActivity :
    BaseActivity(), TripsBaseDialogFragment.DialogOkListener, TripsBaseDialogFragment.DialogCancelListener {
    private lateinit var binding: SocialConnectionsBinding
    private val viewModel: SocialConnectionsViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model sees each result before the base activity handles it.
        viewModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The router keeps this activity only through a weak reference, so assigning it here does
        // not keep the activity alive.
        viewModel.router = SocialConnectionsRouterImpl(this)

        binding = SocialConnectionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.recyclerView.adapter = DefaultMutableAnyAdapter<AdapterItem>()

        viewModel.fetchAccountPref()
    }

    override fun onDialogCancel(dialogTag: String) {
        viewModel.onUnlinkCanceled(dialogTag)
    }

    override fun onDialogOK(dialogTag: String) {
        viewModel.onUnlinkConfirmed(dialogTag)
    }

    companion object {
        /**
         * SocialConnectionsRouterImpl shows the unlink dialogs with these tags, and they come back
         * as dialogTag in onDialogOK and onDialogCancel.
         */
        const val TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG = "TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG"
        const val TAG_UNLINK_NAVER_CONFIRMATION_DIALOG = "TAG_UNLINK_NAVER_CONFIRMATION_DIALOG"
    }
}
