/*
 * Supplies VisiblePositionsFinder through Koin, with a new instance built on every request.
 */
package app.di

import com.pelratra.android.core.ui.tooling.widget.recyclerview.VisiblePositionsFinder
import org.koin.dsl.module

object RecyclerWidgetModule {

    val module = module {
        factory { VisiblePositionsFinder() }
    }

}
