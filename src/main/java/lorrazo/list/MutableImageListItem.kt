/*
 * Carries a name-value list item's name, value, value icon and actions as a MutableItem, copied
 * field for field.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.pelratra.android.lorrazo.actions.DynamicActions

data class MutableImageListItem(
    val image: UnitImage?,
    val localizedTitle: FormattedText?,
    val localizedDescription: FormattedText?,
    val icon: UnitImage?,
    val action: DynamicActions?
): MutableItem
