/*
 * Sealed type for list elements, implemented by ListItem, so when-checks over it can be
 * exhaustive.
 */
package lorrazo.list

sealed interface ListElement
