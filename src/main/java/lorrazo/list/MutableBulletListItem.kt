/*
 * Bullet entry with one nullable formatted text, passed explicitly since it has no default.
 */
package lorrazo.list

import app.feed.FormattedText

data class MutableBulletListItem(

    val value: FormattedText?

) : MutableItem
