/*
 * Koin module that wires the calendar screen. It registers the view model with the Application and
 * a tracking context, one shared price-state mapper, and an item mapper built per request.
 */
package app.calendar.di

import android.app.Application
import viewmodels.CalendarViewModel
import app.calendar.CalendarTracker as CalendarTrackingContext
import com.pelratra.android.common.calendar.legacy.CalendarBuilder
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.utilities.CalendarItemMapper
import com.pelratra.android.common.calendar.utilities.CalendarPriceStateMapper
import com.pelratra.android.tracking.lannenex.CalendarEvent
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

object CalendarKoinModule {

    val module = module {
        // The tracking context is resolved with the event passed to the view model.
        viewModel { (event: CalendarEvent) ->
            CalendarViewModel(get<Application>(), get<CalendarTrackingContext> { parametersOf(event) })
        }

        // singleOf makes one shared instance, with constructor arguments resolved from the
        // container.
        singleOf(::CalendarPriceStateMapper)

        // A new mapper is made on each request. Callers pass the builder and the selection in this
        // order through parametersOf, and the container supplies the other three arguments.
        factory { (builder: CalendarBuilder, selection: CalendarSelection) ->
            CalendarItemMapper(builder, selection, get(), get(), get())
        }
    }
}
