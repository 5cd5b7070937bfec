/*
 * Callback that receives a chosen SearchVertical.
 */
package app.ui.avatar

import com.pelratra.android.search.common.SearchVertical

interface VerticalSelectionListener {
    fun onVerticalSelected(searchVertical: SearchVertical)
}
