/*
 * Produces a new hotel search state with replaced filters, but only for a subject that is an Iris
 * HotelSearchState with a non-null hotelIdList. The nested action supplies the filter data, and
 * the context's dataMapping writes it into a builder seeded from the subject. The built state's
 * irisFilterData location is then compared with the subject's to decide whether an
 * IrisSearchExecutor with RefreshType.REPOLL is returned as the next job.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState as IrisHotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import search.filters.evaluation.RefreshType
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class SearchSetFiltersJob(
    private val action: SearchSetFiltersAction,
    private val applicationSettingsRepository: MutablePreferences,
) : Job<HotelSearchData, JobContext> {

    sealed class SearchSetFiltersAction {
        abstract fun provideFilters(subject: HotelSearchData?): HotelFilterData?

        class ApplyFilters(private val newFilterState: HotelFilterData?) : SearchSetFiltersAction() {
            override fun provideFilters(subject: HotelSearchData?): HotelFilterData? {
                // Ignores the subject and returns deepCopy of the state given at construction, or
                // null if that state was null.
                return newFilterState?.deepCopy()
            }
        }

        data object Reset : SearchSetFiltersAction() {
            override fun provideFilters(subject: HotelSearchData?): HotelFilterData? {
                // Starts from the subject's activeFilter and calls reset on its deepCopy; a null
                // subject or activeFilter gives null.
                return subject?.activeFilter?.deepCopy()?.also {
                    it.reset()
                }
            }
        }
    }

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        // The safe cast makes the check fail for any HotelSearchData that is not the Iris
        // HotelSearchState, so only that type reaches the builder.
        if (subject != null && ((subject as? IrisHotelSearchData)?.hotelIdList != null)) {
            return rxSingle {
                    val searchData = HotelSearchStateBuilder()
                        .withSearchData(subject)
                        .also {
                            // Here also returns the builder itself, so build sees the changes
                            // changeFilters makes; the filters are computed from the original
                            // subject.
                            context.dataMapping.changeFilters(action.provideFilters(subject), it)
                        }
                        .build() as IrisHotelSearchData
                    // A changed location requires a repoll
                    val aircraftAccessor = if (subject.irisFilterData?.location != searchData.irisFilterData?.location) {
                        // The REPOLL accessor is attached only when the location differs.
                        // Otherwise no job follows.
                        IrisSearchExecutor(null, null, RefreshType.REPOLL, applicationSettingsRepository)
                    } else {
                        null
                    }
                    return@rxSingle JobOutcome(searchData, next = aircraftAccessor)
                }
        }
        // Null subjects, subjects of other types and subjects with a null hotelIdList get a
        // JobOutcome built with its defaults.
        return Single.just(JobOutcome())
    }
}
