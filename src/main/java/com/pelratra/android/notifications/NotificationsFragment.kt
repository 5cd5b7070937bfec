/*
 * Inflates one of two notification layouts, chosen by an application setting, and binds it with
 * data binding. It then hands the view model to the layout. Content is reloaded on every resume.
 * The view model's three click events are observed on the view lifecycle, and each one opens a
 * different settings screen using the clicked view's context. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.pelratra.android.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.AppResources
import com.pelratra.android.account.trips.flightstatusalerts.TripsFlightStatusAlertsSendersActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.notifications.push.PushNotificationActivity
import com.pelratra.android.subscriptions.SubscriptionsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view tree alive.
     */
    private var _binding: ViewDataBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: ViewDataBinding
        get() = _binding!!

    /**
     * Supplied by Koin's viewModel delegate, which creates it lazily on first access.
     */
    private val viewModel: NotificationsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            if (applicationSettings.isPwCProfileEnabled) AppResources.LayoutResources.notifications_fragment_pwc else AppResources.LayoutResources.notifications_fragment,
            container,
            false
        )
        // The !! turns a layout without data binding into a crash here rather than later.
        _binding = DataBindingUtil.bind<ViewDataBinding>(view)!!

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree because the fragment instance can outlive its view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so rows that depend on sign-in state or stored
        // preferences are recomputed after the launched screens close.
        viewModel.loadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData read by the layout update the views and stop observing once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // data binding variable id of the view model
        binding.setVariable(27, viewModel)

        // Observing with viewLifecycleOwner removes these observers in onDestroyView, so a
        // recreated view does not register them twice.
        viewModel.pushNotificationsEvent.observe(viewLifecycleOwner) {
            // The view model's click handlers set this value only from a non-null View.
            startNotificationActivity(it!!)
        }
        viewModel.emailsEvent.observe(viewLifecycleOwner) { startEmailsActivity(it!!) }
        viewModel.flightStatusSMSEvent.observe(viewLifecycleOwner) {
            startFlightTrackerSMSActivity(it!!)
        }
    }

    /**
     * Each launcher needs only the clicked view's context to build the Intent.
     */
    private fun startEmailsActivity(view: View) {
        startActivity(Intent(view.context, SubscriptionsActivity::class.java))
    }

    private fun startFlightTrackerSMSActivity(view: View) {
        startActivity(Intent(view.context, TripsFlightStatusAlertsSendersActivity::class.java))
    }

    private fun startNotificationActivity(view: View) {
        startActivity(Intent(view.context, PushNotificationActivity::class.java))
    }
}
