/*
 * Shows the feedback form and turns one-shot commands from an activity-scoped FeedbackViewModel
 * into toasts and dialogs. onViewCreated binds the layout, seeds the view model from the arguments
 * on first creation, wires the toolbar to the back-press path and then subscribes. Submit
 * completion and closing are both tracked with the source read from the arguments.
 */
package com.pelratra.android.feedback.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.pelratra.android.common.view.BackPressHandler
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.feedback.R
import com.pelratra.android.feedback.databinding.FeedbackFragmentBinding
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import explore.search.FeedbackSource

class FeedbackFragment : BaseFragment(), BackPressHandler {

    /**
     * Scoped to the activity, so the entered form state survives this fragment's view being
     * recreated.
     */
    private val feedbackViewModel: FeedbackViewModel by activityViewModel()

    /**
     * Read from the arguments on each call; if the argument is missing, Other is used.
     */
    private fun feedbackSource(): FeedbackSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getSerializable(ARG_FEEDBACK_SOURCE, FeedbackSource::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getSerializable(ARG_FEEDBACK_SOURCE) as? FeedbackSource
    } ?: FeedbackSource.Other

    private fun handleCommands() {
        feedbackViewModel.validationFailedCommand.observe(viewLifecycleOwner) {
            Toast.makeText(requireActivity(), getString(it), Toast.LENGTH_SHORT).show()
        }
        with(feedbackViewModel) {
            feedbackSubmittedCommand.observe(viewLifecycleOwner) {
                doIfOnline {
                    FeedbackProgressDialogFragment().show(childFragmentManager)
                }
            }
            sendFeedbackCompleteCommand.observe(viewLifecycleOwner) {
                // Skipped when the activity is already finishing, for example after a back press,
                // so no tracking or dialog runs for a closing screen.
                if (!requireActivity().isFinishing) {
                    addPendingAction {
                        feedbackViewModel.trackFeedbackSubmitted(feedbackSource())
                        SubmittedDialogFragment.show(childFragmentManager)
                    }
                }
            }
            showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
                showUnexpectedErrorDialog(false)
            }
            showNoInternetDialogCommand.observe(viewLifecycleOwner) {
                showNoInternetDialog()
            }
        }
    }

    /**
     * Tracking happens before finish so the close event carries the source from the arguments.
     */
    override fun onBackPressed() {
        feedbackViewModel.trackFeedbackClosed(feedbackSource())
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the already-inflated rootView; the view-lifecycle owner lets LiveData bindings
        // update only while the view exists.
        FeedbackFragmentBinding.bind(rootView).apply {
            setModel(feedbackViewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        // Runs only on first creation: after a restore, the activity-scoped view model already
        // holds the user's edits, and seeding again would overwrite them.
        savedInstanceState ?: run {
            feedbackViewModel.setUserCommentPrefill(
                arguments?.getString(ARG_FEEDBACK_PREFILL),
                arguments?.getString(ARG_FEEDBACK_ADDENDUM),
            )
            feedbackViewModel.setLannenexData(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(ARG_LANNENEX_REFERENCE, LannenexUserPromptData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable(ARG_LANNENEX_REFERENCE)
                },
            )
        }

        // The navigation icon takes the same path as a back press, so both ways of closing are
        // tracked alike.
        rootView.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            onBackPressed()
        }

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again on recreation.
        handleCommands()
    }

    companion object {

        /**
         * These keys are shared with FeedbackActivity, which fills them; internal keeps them
         * within the module.
         */
        internal const val ARG_FEEDBACK_PREFILL = "feedbackPrefill"
        internal const val ARG_FEEDBACK_ADDENDUM = "feedbackAddendum"
        internal const val ARG_LANNENEX_REFERENCE = "lannenexReference"
        internal const val ARG_FEEDBACK_SOURCE = "feedbackSource"
    }
}
