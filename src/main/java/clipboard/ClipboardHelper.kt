package clipboard

import android.content.Context
import com.pelratra.android.core.util.ClipboardUtils

/**
 * Copies a text to the clipboard as plain text, with no label.
 */
object ClipboardHelper {

    @JvmStatic
    fun pushToClipboard(context: Context, text: String?) {
        ClipboardUtils.pushToClipboard(context, null, text)
    }
}
