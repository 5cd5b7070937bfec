/*
 * Builds the list of announcements the dialog shows and the dialog's close action. Announcements
 * are kept only if they are not yet viewed, are enabled and are within their version limit; they
 * are then sorted by priority and mapped to AnnouncementItem rows. The close listener fires
 * closeDialogCommand, which the dialog observes in order to dismiss itself.
 */
package com.pelratra.android.featureannouncement

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import org.koin.core.component.inject

class AnnouncementsViewModel(app: Application) : BaseViewModel(app), AdapterItem {
    val applicationSettings by inject<ApplicationSettings>()
    val appConfig by inject<AppFeatureConfig>()
    val closeDialogCommand = SingleLiveEvent<Unit>()
    val listSnapHelper: SnapHelper = PagerSnapHelper()

    class PriorityComparator : Comparator<Announcement> {
        // Sorts ascending, so an announcement with priority 1 comes before one with priority 2.
        override fun compare(o1: Announcement, o2: Announcement): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

    val onCloseClicked = View.OnClickListener {
        closeDialogCommand.call()
    }
    /**
     * Evaluated once, when the view model is created, so marking pages viewed later does not
     * change it.
     */
    val dotsVisible = getAnnouncements().size > 1

    // 56 is the data-binding variable id of the view model
    override val bindingGenerator =
        AdapterItem.BindingGenerator(R.layout.front_door_feature_announcement, 56)

    /**
     * maxVersion is inclusive: an announcement with maxVersion 120 still shows on version code
     * 120, but not on 121.
     */
    private fun shouldShowAnnouncement(it: Announcement) =
        AnnouncementViewedStore.canView(context, it.key) &&
                it.isEnabled &&
                it.maxVersion >= applicationSettings.versionCode

    fun getAnnouncements() = Announcement.values()
        .filter { shouldShowAnnouncement(it) }
        .sortedWith(PriorityComparator())
        .map {
            AnnouncementItem(it.title, it.description, it.image, it.buttonText, it.key, it.clickAction)
        }

    /**
     * The feature flag is checked first, so the announcement list is built only when the feature
     * is on.
     */
    fun isEnabled() = with(appConfig) { Feature_FD_Feature_Announcement() } && getAnnouncements().isNotEmpty()

    fun setViewed(announcement: AnnouncementItem) = AnnouncementViewedStore.saveViewed(context, announcement.key)
}
