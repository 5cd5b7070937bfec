/*
 * Looks up a color resource by name in the app's own package. When none exists, it logs an error
 * carrying the name and falls back to defValue.
 */
package app.resources

import android.app.Application
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

class AndroidColorResolver(private val app: Application) : ColorResolver {
    override fun getColor(colorName: String, defValue: Int): Int {
        // Names are lowercased and slashes become underscores, so "Brand/Primary" is looked up as
        // color brand_primary.
        val resourceId = app.resources.getIdentifier(
            colorName.lowercase().replace("/", "_"),
            COLOR_TYPE, app.packageName
        )
        // Zero means getIdentifier found no match; otherwise the resource id itself, not a
        // resolved color value, is returned.
        return if (resourceId != 0) {
            resourceId
        } else {
            Logger.errorWithExtras(
                collector = {
                    addExtra(
                        EXTRA_COLOR_NAME,
                        colorName
                    )
                },
                message = "Color from Kapi could not be mapped into a color resource"
            )
            defValue
        }
    }

    companion object {
        const val COLOR_TYPE = "color"
        const val EXTRA_COLOR_NAME = "EXTRA_COLOR_NAME"
    }
}
