/*
 * Turns configuration inputs into strings: an app id, optionally tagged for test builds, and the
 * host name for a DataCenter.
 */
package core.compliance

import core.common.DataCenter

internal fun buildAppId(appId: String, isTestEnvironment: Boolean): String {
    if (appId.isBlank()) {
        throw IllegalStateException("App-id cannot be blank.")
    }
    // A blank id is rejected above; for example "abc" in a test environment yields "abc_DEBUG".
    return if (isTestEnvironment) "${appId}_DEBUG" else appId
}

internal fun getDataCenterUrl(dataCenter: DataCenter, isTestEnvironment: Boolean): String {
    return when (dataCenter) {
        DataCenter.DATA_CENTER_1 -> "sdk-01.analytics.example"
        DataCenter.DATA_CENTER_2 -> "sdk-02.analytics.example"
        DataCenter.DATA_CENTER_3 -> "sdk-03.analytics.example"
        DataCenter.DATA_CENTER_4 -> "sdk-04.analytics.example"
        DataCenter.DATA_CENTER_5 -> "sdk-05.analytics.example"
        DataCenter.DATA_CENTER_6 -> "sdk-06.analytics.example"
    }
}
