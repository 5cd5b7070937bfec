/*
 * Holds one emergency warning: code, title, text, optional link and display mode, all nullable
 * except the tag flag.
 */
package app.stay

data class EmergencyWarning(
  val emergencyWarningCode: String?,
  val localizedText: String?,
  val localizedTitle: String?,
  val link: EmergencyWarningLink?,
  val localizedMoreText: String?,
  val isEmergencyTagAvailable: Boolean,
  val display: ComplianceDisplay?
)
