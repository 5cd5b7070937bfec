/*
 * Provider list RecyclerView for the flight bottom sheet that builds a flight-specific adapter
 * tied to an HBOViewModel taken from the hosting lifecycle owner, and passes a revamp on/off flag
 * on to that adapter.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.common.view.ViewModelStoreLifecycleOwner
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter

class BottomSheetFlightsProviderListRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProviderListRecyclerView(context, attrs, defStyleAttr) {

    private var isRevampEnabled = true

    override fun createAdapter(adapterSwitches: Int): ProviderListDisplayAdapter {
        // The !! throws if castContextTo cannot give a ViewModelStoreLifecycleOwner, so this view
        // works only inside such a host.
        val lifecycleOwner = ContextUtils.castContextTo(context, ViewModelStoreLifecycleOwner::class.java)!!
        // ViewModelProvider returns the same HBOViewModel for the same owner, so every view using
        // this owner shares its state.
        val hboViewModel = ViewModelProvider(lifecycleOwner).get(HBOViewModel::class.java)
        return FlightProviderListDisplayAdapter(adapterSwitches, hboViewModel, lifecycleOwner)
    }

    /**
     * Pushes the flag straight to the current adapter as well as storing it, so the change shows
     * without creating a new adapter.
     */
    fun setRevampFeatureStatus(isRevampEnabled: Boolean) {
        this.isRevampEnabled = isRevampEnabled
        getProviderListDisplayAdapter().setRevampEnabled(isRevampEnabled)
    }
}
