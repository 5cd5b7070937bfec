/*
 * Content that carries no data: a singleton data object usable wherever a Content value is
 * required.
 */
package alert

import unit.Content

data object EmptyUnit : Content
