/*
 * Requests the device id for one SDK instance by queuing a task on the instance's repository.
 * start is the only public entry, and a failure while submitting is logged rather than thrown.
 */
package core.compliance

import core.task.SdkTask
import android.content.Context
import app.moengage.logging.Logger
import sdk.model.SdkInstance

internal class DeviceIdHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    private val tag = "Core_SdkDeviceIdHandler"

    private fun requestDeviceId() {
        Logger.log(sdkInstance.logger) { "$tag getDeviceId(): will get the device id." }
        try {
            // The task is tagged TAG_GET_DEVICE_ID and runs getCurrentUserIdInternal on whatever
            // executor the repository uses.
            sdkInstance.repository.submit(
                SdkTask(
                    "TAG_GET_DEVICE_ID",
                    true,
                ) {
                    getCurrentUserIdInternal()
                },
            )
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t) { "$tag getCurrentUserId(): " }
        }
    }

    private fun getCurrentUserIdInternal() {
        try {
        } catch (t: Throwable) {
            Logger.log(sdkInstance.logger, 1, t) { "$tag getCurrentUserId(): " }
        }
    }

    fun start() {
        requestDeviceId()
    }
}
