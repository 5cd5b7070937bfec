/*
 * Base view model for screens that edit a guide entry, where each subclass supplies saveEntry.
 * getSections fetches the guide from the repository and, when the guide has no sections, creates a
 * default one and records that in guideHadNoSections. onSaveClick runs only through
 * doIfOnlineCallback and uses that flag to decide how a new entry gets its section. guideKey and
 * both callbacks are lateinit, so they must be assigned before getSections or onSaveClick runs.
 */
package com.pelratra.android.guides.ui.entries

import android.app.Application
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesResources
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.model.GuideSection
import io.reactivex.Single

abstract class GuidesEditEntryViewModel(app: Application, repository: GuidesRepository) : GuidesViewModel(app, repository) {

    /**
     * Null or empty marks a new entry, which needs a section. Any other value is an existing
     * entry, which is saved directly.
     */
    protected var entryId: String? = null

    /**
     * Only getSections sets this, and nothing resets it to false.
     */
    private var guideHadNoSections = false

    protected lateinit var sections: List<GuideSection>
    protected lateinit var selectedSection: GuideSection
    protected lateinit var guideKey: String

    protected lateinit var showSectionsCallback: (List<GuideSection>) -> Unit
    protected lateinit var doIfOnlineCallback: (() -> Unit) -> Unit

    protected abstract fun saveEntry()

    fun onSaveClick() {
        doIfOnlineCallback {
            if (entryId.isNullOrEmpty()) {
                // a new entry needs a section; if the guide had none, the freshly created default one is used
                if (guideHadNoSections) {
                    // Throws NoSuchElementException if sections is empty.
                    selectedSection = sections.last()
                    saveEntry()
                } else {
                    showSectionsCallback(sections)
                }
            } else {
                saveEntry()
            }
        }
    }

    // Loads the guide's sections, creating a default section when the guide has none yet.
    protected fun getSections(): Single<List<GuideSection>> {
        return repository.getGuideBook(guideKey, true)
                .k().flatMap<List<GuideSection>> {
            val sections = it.sections
            if (sections.isNullOrEmpty()) {
                // This is set inside flatMap, so it happens only after the guide arrives, not when
                // getSections is called.
                guideHadNoSections = true
                // The `!!` throws NullPointerException if the guide returned by createSection has
                // null sections.
                repository.createSection(guideKey, getString(GuidesResources.GuideStrings.GUIDE_DEFAULT_SECTION_NAME)).map { it.sections!! }
            } else {
                Single.just(it.sections)
            }
        }
    }

}
