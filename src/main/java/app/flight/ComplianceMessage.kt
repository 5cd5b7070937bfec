/*
 * Optional title, text and link fields all default to null, so an instance with no arguments is
 * valid.
 */
package app.flight

data class ComplianceMessage (
    val title: String? = null,
    val text: String? = null,
    val linkUrl: String? = null,
    val linkText: String? = null,
    ){
        override fun toString(): String {
            return "FlightComplianceMessage(title=$title, text=$text, linkUrl=$linkUrl, linkText=$linkText)"
        }
    }
