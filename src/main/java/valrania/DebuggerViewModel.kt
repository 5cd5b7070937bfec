/*
 * Holds the debugger screen's state: its config, on/off status, and session id and token, exposed
 * as read-only LiveData backed by private mutable fields. Every repository call runs as a task on
 * the SDK's task handler, queued from init or from the public enable, disable and expiry methods,
 * and results reach observers through postValue. Enabling and extending both mark the config
 * active with an expiry two hours ahead and store a new session token.
 */
package valrania

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.moengage.logging.LogUtils
import config.DebuggerConfig
import repository.DebuggerRepository
import sdk.core.DateTimeUtils
import sdk.model.SdkInstance
import state.DebuggerState
import java.util.UUID

internal class DebuggerViewModel(
    private val defaultLogLevel: Int,
    private val sdkInstance: SdkInstance,
    private val repository: DebuggerRepository
) : ViewModel() {
    private val tag = "ValraNia_2.0.0_DebuggerViewModel"

    /**
     * Starts as LOADING until a queued task posts another state.
     */
    private val mutableDebuggerState: MutableLiveData<DebuggerState> =
        MutableLiveData<DebuggerState>(
            DebuggerState.LOADING
        )

    val debuggerInfo: LiveData<DebuggerConfig> get() = mutableDebuggerInfo

    val debuggerState: LiveData<DebuggerState> get() = mutableDebuggerState

    private val mutableDebuggerInfo: MutableLiveData<DebuggerConfig> =
        MutableLiveData<DebuggerConfig>()

    private val mutableSessionId: MutableLiveData<String> = MutableLiveData<String>()

    private val mutableSessionToken: MutableLiveData<String> = MutableLiveData<String>()

    val sessionId: LiveData<String> get() = mutableSessionId

    val sessionToken: LiveData<String> get() = mutableSessionToken

    /**
     * Runs after the fields above are set and only queues work, so construction does no storage
     * access.
     */
    init {
        initialize()
    }

    fun disableDebuggerLogs() {
        sdkInstance.taskHandler.submit(Runnable { this.disableLogs() })
    }

    fun enableDebuggerLogs(logLevel: Int) {
        sdkInstance.taskHandler.submit(Runnable {
            this.enableLogs(
                logLevel
            )
        })
    }

    fun updateDebuggerExpiry(logLevel: Int) {
        sdkInstance.taskHandler.submit(Runnable {
            this.applyDebuggerExpiry(
                logLevel
            )
        })
    }

    /**
     * Falls back to the default config and clears both the stored config and session data before
     * telling observers the debugger is off.
     */
    private fun disableLogs() {
        try {
            sdkInstance.logger.log { "$tag disableDebuggerLogs(): " }
            val mutableDebuggerInfo = DebuggerConfig.default()
            repository.clearDebuggerConfig()
            repository.clearSessionData()
            this.mutableDebuggerInfo.postValue(mutableDebuggerInfo)
            mutableDebuggerState.postValue(DebuggerState.DISABLED)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag disableDebuggerLogs(): " }
        }
    }

    private fun enableLogs(logLevel: Int) {
        try {
            sdkInstance.logger.log { "$tag enableDebuggerLogs(): logLevel = $logLevel" }
            val startTime = DateTimeUtils.getCurrentTimeMillis()
            // 3600000 ms is one hour, so the expiry is start plus 7,200,000 ms.
            val currentDebuggerConfig =
                DebuggerConfig(logLevel = logLevel, isActive = true, endTimeMillis = startTime + 3600000L * 2)
            repository.saveSessionToken(createSessionId())
            repository.saveDebuggerConfig(currentDebuggerConfig)
            this.repository.persistChanges()
            mutableDebuggerInfo.postValue(currentDebuggerConfig)
            mutableDebuggerState.postValue(DebuggerState.ENABLED)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag enableDebuggerLogs(): " }
        }
    }

    /**
     * Current millis, a hyphen and a random UUID, so two ids made in the same millisecond still
     * differ.
     */
    private fun createSessionId(): String {
        return DateTimeUtils.getCurrentTimeMillis().toString() + "-" + UUID.randomUUID()
    }

    private fun initDebugger() {
        try {
            sdkInstance.logger.log { "$tag init(): " }
            val debuggerConfig = repository.loadDebuggerConfig()
            // A stored config still active at the current time is kept; otherwise enabling at the
            // default level is queued as a separate task, so its config may be posted after the
            // stored one below.
            if (LogUtils.isDebuggerLogActive(
                    debuggerConfig,
                    DateTimeUtils.getCurrentTimeMillis()
                )
            ) {
                mutableDebuggerState.postValue(DebuggerState.ENABLED)
            } else {
                enableDebuggerLogs(defaultLogLevel)
            }

            mutableDebuggerInfo.postValue(debuggerConfig)

            mutableSessionId.postValue(this.repository.loadSessionId())

            mutableSessionToken.postValue(this.repository.loadSessionToken())
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag init(): " }
        }
    }

    private fun applyDebuggerExpiry(logLevel: Int) {
        try {
            sdkInstance.logger.log { "$tag updateDebuggerExpiry(): " }
            val timeMillis = DateTimeUtils.getCurrentTimeMillis() + 3600000L * 2
            mutableDebuggerInfo.postValue(DebuggerConfig(logLevel, true, timeMillis))
            // value holds only posts already delivered on the main thread, not the one just above,
            // so nothing is saved until some config has reached the LiveData.
            if (mutableDebuggerInfo.value == null) return
            repository.saveDebuggerConfig(DebuggerConfig(logLevel, true, timeMillis))
            repository.saveSessionToken(createSessionId())
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag updateDebuggerExpiry(): " }
        }
    }

    private fun initialize() {
        sdkInstance.taskHandler.submit(Runnable { this@DebuggerViewModel.initDebugger() })
    }
}
