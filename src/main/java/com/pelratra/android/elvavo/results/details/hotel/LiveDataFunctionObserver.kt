package com.pelratra.android.elvavo.results.details.hotel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function; equality follows the wrapped function.
internal class LiveDataFunctionObserver<T>(private val function: (value: T) -> Unit): Observer<T>, FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Two wrappers around the same function are equal, so either can stand for the other.
	 */
	override fun equals(other: Any?): Boolean {
		if (other is Observer<*> && other is FunctionAdapter) {
			return getFunctionDelegate() == other.getFunctionDelegate()
		}
		return false
	}

	/**
	 * The hash follows the delegate to stay consistent with equals.
	 */
	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}

	override fun onChanged(value: T) {
		function.invoke(value)
	}
}
