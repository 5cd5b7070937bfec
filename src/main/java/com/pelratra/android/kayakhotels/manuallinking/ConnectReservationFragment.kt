/*
 * Shows the reservation-connecting screen: the fragment inflates a generated data binding, gives
 * it the view model supplied by Koin, and sends the toolbar's back arrow to the hosting activity.
 * The binding is created in onCreateView but wired only in onViewCreated.
 */
package com.pelratra.android.kayakhotels.manuallinking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.w0.BaseFragment
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.kayakhotels.e.ConnectReservationBinding
import com.pelratra.android.kayakhotels.manuallinking.b.ConnectReservationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectReservationFragment : BaseFragment() {

    private lateinit var binding: ConnectReservationBinding
    private val connectReservationViewModel: ConnectReservationViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConnectReservationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeStatusBarTransparent()

        // Using the view's lifecycle lets bound data stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = connectReservationViewModel

        binding.toolbar.setNavigationOnClickListener {
            // When the context is not a BaseActivity this yields null and the click does nothing.
            val baseActivity = ContextUtils.castContextTo(it.context, BaseActivity::class.java)
            baseActivity?.navigateUp()
        }
    }
}
