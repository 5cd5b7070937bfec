/*
 * Wraps a list of feature infos as composable content; get() renders them with CarFeaturesRow.
 */
package app.cars

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.ComposableContentProvider
import com.pelratra.android.details.cars.providers.ui.CarFeaturesRow

class CarFeaturesContent(private val items: List<CarFeatureInfo>) : ComposableContentProvider {
    /**
     * The composable naming lint flags get() because it is a Composable returning Unit with a
     * lowercase name.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    override fun get() {
        CarFeaturesRow(items)
    }
}
