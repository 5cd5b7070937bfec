/*
 * Edits the "your filters" entries of an Iris hotel search state and decides whether a repoll job
 * should follow. generate seeds a builder from the subject, lets the action change its
 * activeYourFilters through the context's dataMapping, and builds the result. It then compares the
 * result's irisFilterData location with the subject's. A difference attaches an IrisSearchExecutor
 * with RefreshType.REPOLL as the next job. Null subjects, non-Iris subjects and subjects with a
 * null hotelIdList get a default JobOutcome.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState as IrisHotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import search.filters.evaluation.RefreshType
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class SearchSetYourFiltersJob(
    private val action: SearchSetYourFiltersAction,
    private val applicationSettingsRepository: MutablePreferences,
) : Job<HotelSearchData, JobContext> {

    sealed class SearchSetYourFiltersAction {
        class ApplyYourFilters(private val yourFilterSelection: Map<String, Boolean?>) : SearchSetYourFiltersAction() {
            override suspend fun updateYourFilters(context: JobContext, builder: HotelSearchStateBuilder) {
                // Only labels already present in the builder are considered. Selection keys with
                // no matching entry are ignored, and a null or missing value keeps the current
                // isSelected. Example: entries A(true) and B(false) with selection {A: false, C:
                // true} give A(false) and B(false).
                val existing = builder.activeYourFilters.orEmpty()
                val state = existing.map { entry ->
                    val newValue = yourFilterSelection[entry.label]
                    entry.setSelected(newValue ?: entry.isSelected)
                }
                // The whole list is passed, changed or not, whereas ToggleYourFilter passes a
                // single entry.
                context.dataMapping.updateYourFilter(state, builder)
            }
        }

        class ToggleYourFilter(private val label: String) : SearchSetYourFiltersAction() {
            override suspend fun updateYourFilters(context: JobContext, builder: HotelSearchStateBuilder) {
                // Only the first entry with a matching label is flipped. With no match or a null
                // activeYourFilters, dataMapping is not called.
                val newEntries = builder.activeYourFilters
                    ?.firstOrNull { it.label == label }
                    ?.let { it.setSelected(!it.isSelected) }
                if (newEntries != null) {
                    context.dataMapping.updateYourFilter(listOf(newEntries), builder)
                }
            }
        }

        data object Reset : SearchSetYourFiltersAction() {
            override suspend fun updateYourFilters(context: JobContext, builder: HotelSearchStateBuilder) {
                context.dataMapping.resetYourFilters(builder)
            }
        }

        abstract suspend fun updateYourFilters(context: JobContext, builder: HotelSearchStateBuilder)
    }

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        if (subject != null && ((subject as? IrisHotelSearchData)?.hotelIdList != null)) {
            return rxSingle {
                    val builder = HotelSearchStateBuilder()
                        .withSearchData(subject)
                    // This must run before build, so that its edits reach searchData.
                    action.updateYourFilters(context, builder)
                    val searchData = builder.build() as IrisHotelSearchData
                    // A changed location requires a repoll
                    val cashBackInfo = (
                        if (subject.irisFilterData?.location != searchData.irisFilterData?.location) {
                            IrisSearchExecutor(null, null, RefreshType.REPOLL, applicationSettingsRepository)
                        } else {
                            null
                        }
                    )
                    JobOutcome(searchData, next = cashBackInfo)
                }
        }
        return Single.just(JobOutcome())
    }
}
