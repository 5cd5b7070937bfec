/*
 * Icon-and-value entry whose three fields are nullable yet have no defaults, so callers pass each
 * explicitly.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.pelratra.android.lorrazo.actions.DynamicActions

data class MutableIconValueListItem(

    val localizedValue: FormattedText?,
    val icon: UnitImage?,

    val action: DynamicActions?

) : MutableItem
