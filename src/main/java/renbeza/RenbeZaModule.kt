/*
 * Registers a Koin module that builds StaysDetailsViewModel from three call-site parameters plus
 * dependencies taken from the container.
 */
package renbeza

import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object RenbeZaModule {
    val module: Module = module {
        // Parameters arrive by position, so callers pass request, position and source in that
        // order; the six get() calls resolve by type.
        viewModel { (renbeZaRequest: String?, resultPosition: Int?, source: LannenexStayResultDetailsTapSource?) ->
            StaysDetailsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                renbeZaRequest,
                resultPosition,
                source
            )
        }
    }
}
