/*
 * Seals flight filter configurations to implementations in this package and module.
 */
package flight.filter

import search.filter.selection.FilterConfiguration

sealed interface FilterConfig : FilterConfiguration
