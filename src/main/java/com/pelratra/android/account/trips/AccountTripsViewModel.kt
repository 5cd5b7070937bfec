package com.pelratra.android.account.trips

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.account.trips.emailsync.EmailSyncAdapter
import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

/**
 * What the account trips settings screen's layouts bind: the visibility of its sections, their
 * texts, and the clicks on them.
 */
interface AccountTripsViewModel {
    val emailSyncLayoutVisible: LiveData<Boolean>
    val loadingVisible: LiveData<Boolean>
    val failureVisible: LiveData<Boolean>
    val bookingReceiptSendersVisible: LiveData<Boolean>
    val newTripSharesVisible: LiveData<Boolean>
    val shareTripsWithMeVisible: LiveData<Boolean>
    val regularContentVisible: LiveData<Boolean>
    val emailSyncEnrolledLayoutVisible: LiveData<Boolean>
    val emailSyncNotEnrolledLayoutVisible: LiveData<Boolean>
    val bookingReceiptSendersDescription: LiveData<CharSequence>
    val emailSyncTitleText: LiveData<CharSequence>
    val enableEmailSyncTitleText: LiveData<CharSequence>
    val enableButtonText: LiveData<CharSequence>
    val syncedEmailsAdapter: EmailSyncAdapter
    val inboxSubscription: LiveData<InboxSubscription>
    val refreshEmailConnectionVisible: LiveData<Boolean>
    val refreshing: LiveData<Boolean>
    val refreshEmailConnectionViewListener: TripsRefreshEmailConnectionView.Listener
    val refreshListener: SwipeRefreshLayout.OnRefreshListener

    fun onBookingReceiptSendersClick()

    fun onEmailSyncNotEnrolledClick()

    fun onEnableButtonClick()

    fun onFailureClick()

    fun onNewTripSharesClick()

    fun onShareTripsWithMeClick()

    fun onSyncNewEmailContainerClick()

    fun refreshLayoutColors(ctx: Context): IntArray
}

/** The name the account trips settings fragment takes its view model under. */
typealias AccountTripsSettingsViewModel = AccountTripSettingsViewModelImpl
