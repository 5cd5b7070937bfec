/*
 * Sealed hotel filter configuration; every implementation must share this module and package.
 */
package hotel.filter.config

import search.filter.selection.FilterConfiguration

sealed interface FilterConfig : FilterConfiguration
