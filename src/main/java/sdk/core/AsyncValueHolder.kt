/*
 * Holds one volatile value; writes lock on the holder, and async writes run later on the task
 * executor.
 */
package sdk.core

import common.TaskExecutor

class AsyncValueHolder<T>(
    @Volatile private var value: T
) {

    fun getValue(): T = value

    fun setValue(value: T) {
        synchronized(this) {
            this.value = value
        }
    }

    fun setValueAsync(value: T) {
        TaskExecutor.executor().execute {
            setValue(value)
        }
    }

}
