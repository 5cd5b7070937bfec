/*
 * Shows the announcements as swipeable pages in a dialog, with a dot indicator, and marks each
 * page viewed when it is selected. On first creation the list comes from the activity-scoped
 * AnnouncementsViewModel. After recreation it comes from the saved state, so the same pages
 * reappear even though viewed ones would now be filtered out. The dialog closes on the back key or
 * on the view model's close command.
 */
package com.pelratra.android.featureannouncement

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.databinding.FeatureAnnouncementBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

open class FeatureAnnouncementDialog : DialogFragment() {

    /**
     * Kept as a field so that onSaveInstanceState stores exactly the list that is being paged.
     */
    private lateinit var announcements: ArrayList<AnnouncementItem>
    private val viewModel: AnnouncementsViewModel by activityViewModel()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding: FeatureAnnouncementBinding
        get() = _binding!!

    private var _binding: FeatureAnnouncementBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.FeatureAnnouncementDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.StandardDialogAnimation
    }

    override fun onStart() {
        super.onStart()

        // Enable "touch-outside to cancel".
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FeatureAnnouncementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Acts only on key release and returns true, which consumes the event, so back closes the
        // dialog even though newInstance makes it non-cancelable.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss()
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // 56 is the data-binding variable id of the view model
            setVariable(56, viewModel)
        }

        announcements = getAnnouncements(savedInstanceState)

        binding.featuresList.apply {
            adapter = DefaultMutableAnyAdapter(announcements)
            registerOnPageChangeCallback(saveFeatureViewedCallback(announcements))
        }
        TabLayoutMediator(binding.dotIndicator, binding.featuresList) { _, _ ->
            //nothing needed
        }.attach()

        // Observed with the view's lifecycle, so no dismiss call arrives after the view has been
        // destroyed.
        viewModel.closeDialogCommand.observe(viewLifecycleOwner, Observer {
            dismissAllowingStateLoss()
        })
    }

    private fun getAnnouncements(savedInstanceState: Bundle?): ArrayList<AnnouncementItem> {
        return if (savedInstanceState?.containsKey(KEY_VALID_ANNOUNCEMENTS) == true) {
            // The restored list is reused rather than filtered again, because pages already marked
            // viewed would otherwise vanish after a configuration change.
            savedInstanceState.getParcelableArrayList<AnnouncementItem>(KEY_VALID_ANNOUNCEMENTS)!!
        } else {
            viewModel.getAnnouncements() as ArrayList<AnnouncementItem>
        }
    }

    private fun saveFeatureViewedCallback(b: List<AnnouncementItem>) =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // b is the same list that was given to the adapter, so position indexes the item
                // currently on screen.
                viewModel.setViewed(b[position])
            }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(KEY_VALID_ANNOUNCEMENTS, announcements)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {

        const val FEATURE_ANNOUNCEMENT_TAG = "featureAnnouncement"
        const val KEY_VALID_ANNOUNCEMENTS = "validAnnouncements"

        @JvmStatic
        fun newInstance() = FeatureAnnouncementDialog().apply {
            // Not cancelable by default; back and the close button are handled explicitly by this
            // class.
            isCancelable = false
        }
    }
}
