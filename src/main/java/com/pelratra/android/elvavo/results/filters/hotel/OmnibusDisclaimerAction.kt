package com.pelratra.android.elvavo.results.filters.hotel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import action.Action
import com.pelratra.android.AppResources
import com.pelratra.android.elvavo.results.list.DisclaimerHeaderViewModel
import com.pelratra.android.elvavo.results.list.ElvaVoResultDisclaimerDialog

/**
 * When executed, opens the result disclaimer dialog with a fixed omnibus compliance title, the
 * hotel ranking-criteria text and the banner path given at construction.
 */
class OmnibusDisclaimerAction(private val omnibusDirectiveBannerPath: String) : Action {
    override fun execute(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        // The dialog is added through the activity's support fragment manager under this literal
        // tag, which is the key for finding it there later.
        ElvaVoResultDisclaimerDialog
            .with(DisclaimerHeaderViewModel(
                AppResources.StringResources.INLINE_SORT_OMNIBUS_COMPLIANCE_DISCLAIMER_TITLE,
                AppResources.StringResources.RANKING_CRITERIA_DISCLAIMER_HOTELS,
                omnibusDirectiveBannerPath
            ))
            .show(activity.supportFragmentManager, "ElvaVoResultDisclaimerDialog.TAG")
    }
}
