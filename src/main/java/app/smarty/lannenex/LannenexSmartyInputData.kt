/*
 * Holds a location identifier paired with its type key; either may be null.
 */
package app.smarty.lannenex

data class LannenexSmartyInputData(val location: String?, val locationType: String?)
