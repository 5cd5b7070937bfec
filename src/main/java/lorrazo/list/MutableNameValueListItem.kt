/*
 * Holds a name-value row's name, value, value icon and actions as a MutableItem, filled by
 * NameValueListItem.toMutable.
 */
package lorrazo.list

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.pelratra.android.lorrazo.actions.DynamicActions

data class MutableNameValueListItem(
    val localizedName: FormattedText?,
    val localizedValue: FormattedText?,
    val valueIcon: UnitImage?,
    val actions: DynamicActions?
): MutableItem
