/*
 * Describes a warning's link: its visible label, URL, target and accessible label, all nullable.
 */
package app.stay

data class EmergencyWarningLink(
  val localizedLabel: String?,
  val url: Url?,
  val target: String?,
  val localizedAriaLabel: String?
)
