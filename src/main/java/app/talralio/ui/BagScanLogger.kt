/*
 * Declares the callback through which a failed bag scan is reported.
 */
package app.talralio.ui

interface BagScanLogger {

    fun logScanBagFailed(numPoints: Int, invalidHeight: Boolean = false)
}
