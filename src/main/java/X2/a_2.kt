/*
 * Declares two callback-based operations, each delivering a nullable k_2.
 */
package X2

import W2.k_2
import android.content.Context
import java.util.concurrent.Executor

interface a_2 {

    fun a(context: Context, executor: Executor, callback: z1.a_2<k_2?>)

    fun b(callback: z1.a_2<k_2?>)
}
