/*
 * Shows the email addresses of people who share trips with the current user, loading them through
 * TripSharesViewModel and redrawing the screen for each state it emits. onCreate wires the list
 * adapter and the retry panel, subscribes handleState to the ViewModel's live state, and then
 * calls fetchEmails unless a state is already held. handleState chooses between the list, an
 * inline failure or empty panel, and an error dialog based on the state's error type. Each row's
 * delete button opens DeleteTripsEmailDialogFragment, while deleteEmailThatSharesTripsWithMe
 * checks connectivity and auto-login before passing a removal to the ViewModel.
 */
package com.pelratra.android.account.trips.tripshares

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.account.AccountRemixActivity
import com.pelratra.android.account.trips.InsetDividerItemDecoration
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog
import com.pelratra.android.databinding.TripsSharesWithMeBinding
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class TripsSharesWithMeActivity : AccountRemixActivity() {

    private val autoLoginGate: AutoLoginGate by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()

    private lateinit var binding: TripsSharesWithMeBinding
    /**
     * An inner class, so its rows can reach this activity's addPendingAction and
     * supportFragmentManager.
     */
    private val adapter = EmailsAdapter()
    lateinit var viewModel: TripSharesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TripsSharesWithMeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.list.adapter = adapter
        binding.list.addItemDecoration(InsetDividerItemDecoration(this))

        // The same panel shows offline, error and empty messages, so a tap on any of them runs
        // fetchEmails again, and that call checks connectivity again.
        binding.failureOrEmpty.setClickListener { v: View -> fetchEmails() }

        viewModel = ViewModelProvider(this)[TripSharesViewModel::class.java]
        // The non-null assertion throws if a null state is ever posted.
        viewModel.getLiveState().observe(this) { state -> this.handleState(state!!) }

        // A fetch starts whenever the ViewModel holds no state yet, including after the process
        // was restored. After recreation the ViewModel keeps its state and
        // liveState hands the last value to the new observer, so fetching again would repeat the
        // request.
        if (savedInstanceState == null || viewModel.getLiveState().value == null) {
            fetchEmails()
        }
    }

    private fun fetchEmails() {
        // When offline, no request is sent. The panel shows the no-connectivity title with a
        // try-again subtitle, and the click listener set in onCreate handles the retry.
        if (networkStateManager.isDeviceOnline) {
            // The panel is hidden before the spinner is shown, so an earlier error or empty
            // message does not stay visible during the fetch.
            binding.failureOrEmpty.setVisibility(View.GONE)
            binding.loading.setVisibility(View.VISIBLE)
            viewModel.fetchShareTripsWithMe()
        } else {
            binding.loading.setVisibility(View.GONE)
            binding.failureOrEmpty.setVisibility(View.VISIBLE)
            binding.failureOrEmpty.setTitleSubtitle(
                StringResources.NO_INTERNET_CONNECTIVITY,
                StringResources.TRY_AGAIN
            )
        }
    }

    private fun handleState(state: TripSharesViewModel.TripSharesState) {
        when (state.errorType) {
            TripSharesViewModel.ErrorType.NONE -> {
                // In the NONE state the email list must be non-null. An empty list shows the
                // empty-list message with no subtitle. The adapter still receives the empty list,
                // which removes any rows left from earlier.
                if (state.emails!!.isEmpty()) {
                    binding.failureOrEmpty.setVisibility(View.VISIBLE)
                    binding.failureOrEmpty.setTitleSubtitle(
                        getString(StringResources.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_NO_EMAILS), null
                    )
                } else {
                    binding.failureOrEmpty.setVisibility(View.GONE)
                }
                adapter.setEmails(state.emails)
                binding.loading.setVisibility(View.GONE)
            }

            // Here state.error becomes the panel title with a try-again subtitle, and a tap on the
            // panel fetches again.
            TripSharesViewModel.ErrorType.INLINE -> {
                binding.loading.setVisibility(View.GONE)
                binding.failureOrEmpty.setVisibility(View.VISIBLE)
                binding.failureOrEmpty.setTitleSubtitle(
                    state.error,
                    getString(StringResources.TRY_AGAIN)
                )
            }

            // This branch leaves the spinner and the panel as they are and only queues the dialog
            // through addPendingAction.
            TripSharesViewModel.ErrorType.DIALOG -> addPendingAction {
                BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(this)
                .setTitle(StringResources.TRIPS_ERROR_TITLE)
                .setMessage(
                    state.error
                )
                .setPositiveButton(
                    StringResources.OK,
                    null
                )
                .create()
                .show()
            }
        }
    }

    /**
     * Runs only inside doIfOnline. The ViewModel call happens only in the auto-login success
     * action, which is a suspending block, and withContext moves that call onto the main
     * dispatcher.
     */
    fun deleteEmailThatSharesTripsWithMe(email: String, deleteSharedTrips: Boolean) {
        doIfOnline {
            autoLoginGate.gateAutoLoginIfNeeded(this@TripsSharesWithMeActivity, successAction = {
                withContext (coroutineDispatchers.main) {
                    viewModel.deleteEmailThatSharesTripsWithMe(email, deleteSharedTrips)
                }
            })
        }
    }

    internal inner class EmailsAdapter : RecyclerView.Adapter<EmailsAdapter.EmailViewHolder>() {

        private var emails: List<String> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.trips_shares_with_me_row, parent, false)
            return EmailViewHolder(view)
        }

        override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
            holder.bindTo(emails[position])
        }

        override fun getItemCount(): Int {
            return emails.size
        }

        /**
         * Replaces the whole list and redraws every row, with no item-level diffing.
         */
        fun setEmails(emails: List<String>) {
            this.emails = emails
            notifyDataSetChanged()
        }

        internal inner class EmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val emailAddress: TextView = itemView.requireViewById(ViewIds.email)
            private val delete: View = itemView.requireViewById(ViewIds.delete)

            fun bindTo(email: String) {
                emailAddress.text = email

                // The listener is set again on every bind and captures this row's email, so a
                // recycled holder always deletes the address it currently shows.
                delete.setOnClickListener {
                    addPendingAction {
                        DeleteTripsEmailDialogFragment.showWith(
                            supportFragmentManager,
                            email
                        )
                    }
                }
            }
        }
    }

}
