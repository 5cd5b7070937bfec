package com.pelratra.android.profile

import androidx.lifecycle.Observer
import com.pelratra.android.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.currency.model.SimpleCurrency
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileViewModel {

    // Wraps a function as a LiveData observer; equal to any other observer wrapping the same function.
    internal class ProfileFunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

        /**
         * Equality goes only by the wrapped function, so a new wrapper around the same function
         * matches an existing observer. hashCode uses the same function to stay consistent with
         * this.
         */
        override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

        override val functionDelegate: Function<*>
            get() = function

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }

    // Maps each selected currency to its display text.
    class ProfileCurrencyFlow(private val flow: Flow<SimpleCurrency>, private val viewModel: ProfileViewModel) :
        Flow<String> {
        /**
         * Every collect starts a fresh collection of the source flow, and nothing is shared
         * between collectors.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(ProfileCurrencyFlowCollector(collector, viewModel))
        }

        private class ProfileCurrencyFlowCollector(
            private val collector: FlowCollector<String>,
            private val viewModel: ProfileViewModel
        ) : FlowCollector<SimpleCurrency> {
            /**
             * The symbol passes through StringUtils.fromHtml and the code goes in unchanged, as
             * the two CURRENCY_DISPLAY arguments.
             */
            override suspend fun emit(value: SimpleCurrency) {
                collector.emit(
                    viewModel.getString(
                        R.string.CURRENCY_DISPLAY,
                        StringUtils.fromHtml(value.symbol),
                        value.code
                    )
                )
            }
        }
    }
}
