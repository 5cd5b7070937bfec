package com.pelratra.android.account.trips.pwc

import com.pelratra.android.common.view.BaseBottomSheetDialogFragment

/**
 * The sheets opened over the PwC trips settings and account screens (add or edit a new-trip share,
 * delete it, stop a mailbox sync, remove a travel arranger): dialog destinations of their
 * navigation graphs.
 */
abstract class BaseAccountTripsSettingsPwcDialogFragment : BaseBottomSheetDialogFragment()
