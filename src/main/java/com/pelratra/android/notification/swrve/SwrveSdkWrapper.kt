/*
 * Holds no state. Each method forwards its arguments unchanged to a static SDK entry point and
 * returns its result, letting SwrveManagerImpl reach the SDK through an injected instance.
 */
package com.pelratra.android.notification.swrve

import Ej.a_2
import android.app.Application
import android.content.Context
import com.swrve.sdk.b1_2
import com.swrve.sdk.c1_2
import com.swrve.sdk.V0_2
import com.swrve.sdk.e0_2
import com.swrve.sdk.e_2

class SwrveSdkWrapper {

    /**
     * Reads the SDK directly; SwrveManagerImpl catches anything this throws.
     */
    fun getUserId(): String? = c1_2.c()

    fun createInstance(
        application: Application,
        appId: Int,
        apiKey: String,
        config: a_2
    ): e_2 = b1_2.e(application, appId, apiKey, config)

    fun handlePush(context: Context, data: Map<String, String>, messageId: String?, sentTime: Long): Boolean =
        V0_2.a(context, data, messageId, sentTime)

    fun identify(id: String, callback: e0_2) =
        c1_2.d(id, callback)

    fun setRegistrationId(token: String) =
        b1_2.g(token)

}
