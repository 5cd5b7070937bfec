/*
 * Lists the two display modes for an emergency warning's compliance notice.
 */
package app.stay

enum class ComplianceDisplay {
  COMPLIANCE_TOOLTIP,
  COMPLIANCE_EXPOSED
}
