/*
 * Hosts the feedback screen: callers build an intent with createIntent, and onCreate copies its
 * four extras into a fresh argument Bundle for FeedbackFragment, which does the actual work. The
 * extra keys are private to this class, so createIntent is the only way to fill them. The fragment
 * is added only on a first creation; after a configuration change or process restore, the fragment
 * manager re-creates it with its saved arguments.
 */
package com.pelratra.android.feedback.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.feedback.R
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData
import explore.search.FeedbackSource
import java.io.Serializable

class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)

        // Checking by tag rather than by savedInstanceState stops a second FeedbackFragment from
        // being added when the system has already restored one.
        if (supportFragmentManager.findFragmentByTag(FEEDBACK_FRAGMENT_TAG) == null) {
            val extras = Bundle().apply {
                putString(
                    FeedbackFragment.ARG_FEEDBACK_PREFILL,
                    intent.getStringExtra(EXTRA_FEEDBACK_PREFILL),
                )
                putString(
                    FeedbackFragment.ARG_FEEDBACK_ADDENDUM,
                    intent.getStringExtra(EXTRA_FEEDBACK_ADDENDUM),
                )
                // From API 33 the typed getter is used; older versions read an untyped Parcelable
                // and cast with as?, so a value of another type becomes null rather than throwing.
                val feedback: LannenexUserPromptData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(EXTRA_LANNENEX_REFERENCE, LannenexUserPromptData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(EXTRA_LANNENEX_REFERENCE) as? LannenexUserPromptData
                }
                putParcelable(FeedbackFragment.ARG_LANNENEX_REFERENCE, feedback)

                // Missing extras pass through as null; FeedbackFragment falls back to
                // FeedbackSource.Other when the source argument is absent.
                val feedbackSource: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(EXTRA_FEEDBACK_SOURCE, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(EXTRA_FEEDBACK_SOURCE)
                }
                putSerializable(FeedbackFragment.ARG_FEEDBACK_SOURCE, feedbackSource)
            }

            supportFragmentManager.beginTransaction()
                .add(R.id.feedbackContainer, FeedbackFragment::class.java, extras, FEEDBACK_FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {

        private const val EXTRA_FEEDBACK_PREFILL = "FeedbackActivity.EXTRA_FEEDBACK_PREFILL"
        private const val EXTRA_FEEDBACK_ADDENDUM = "FeedbackActivity.EXTRA_FEEDBACK_ADDENDUM"
        private const val EXTRA_LANNENEX_REFERENCE = "FeedbackActivity.EXTRA_LANNENEX_REFERENCE"
        private const val EXTRA_FEEDBACK_SOURCE = "FeedbackActivity.EXTRA_FEEDBACK_SOURCE"
        private const val FEEDBACK_FRAGMENT_TAG = "FEEDBACK_FRAGMENT_TAG"

        /**
         * Every parameter except context is optional; null extras are still put into the intent,
         * and onCreate reads them back as null.
         */
        fun createIntent(
            context: Context,
            feedbackSource: FeedbackSource = FeedbackSource.Other,
            feedbackPreFill: String? = null,
            addendum: String? = null,
            lannenexReference: LannenexUserPromptData? = null,
        ): Intent {
            return Intent(context, FeedbackActivity::class.java).apply {
                putExtra(EXTRA_FEEDBACK_SOURCE, feedbackSource)
                putExtra(EXTRA_FEEDBACK_PREFILL, feedbackPreFill)
                putExtra(EXTRA_FEEDBACK_ADDENDUM, addendum)
                putExtra(EXTRA_LANNENEX_REFERENCE, lannenexReference)
            }
        }
    }
}
