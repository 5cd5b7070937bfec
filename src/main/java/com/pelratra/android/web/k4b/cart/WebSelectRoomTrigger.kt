/*
 * Carries a web page's room selection into native code. init exposes a JavaScript object on a
 * WebView only when the cart setting is enabled. The page calls that object's method with a JSON
 * string, Gson parses it into SelectedRoomResult, and the listener receives the result.
 * SelectedRoomResult is also Parcelable so it can be passed on between components. init should run
 * before the page loads, since an added interface is visible only to pages loaded afterwards.
 */
package com.pelratra.android.web.k4b.cart

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.koin.core.component.KoinComponent

class WebSelectRoomTrigger(private val listener: Listener,
                           private val applicationSettings: ApplicationSettings) : KoinComponent {

    private inner class JsInterface {

        // Called from the page's JavaScript with the selected room as JSON
        @JavascriptInterface
        fun whiskyRoomSelected(selectedRoom: String) {
            // This runs on a WebView background thread, so the listener is invoked off the main
            // thread.
            listener.onRoomSelected(Gson().fromJson(selectedRoom, SelectedRoomResult::class.java))
        }

    }

    interface Listener {

        fun onRoomSelected(result: SelectedRoomResult)

    }

    data class SelectedRoomResult(

            @SerializedName("nativeRoomId")
            val nativeRoomId: String = "",
            @SerializedName("hid")
            val hid: String = "",
            @SerializedName("searchId")
            val searchId: String = ""

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // createFromParcel reads in this same order, and its !! relies on each string
                // having been written non-null, which the non-null fields ensure.
                writeString(nativeRoomId)
                writeString(hid)
                writeString(searchId)

            }
        }

        companion object CREATOR : Parcelable.Creator<SelectedRoomResult> {

            override fun createFromParcel(parcel: Parcel): SelectedRoomResult {
                return SelectedRoomResult(
                        nativeRoomId = parcel.readString()!!,
                        hid = parcel.readString()!!,
                        searchId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SelectedRoomResult?> {
                return arrayOfNulls(size)
            }

        }
    }

    @SuppressLint("AddJavascriptInterface")
    fun init(view: WebView) {
        if (applicationSettings.isPwCCartEnabled) {
            view.addJavascriptInterface(JsInterface(), JS_OBJECT_NAME)
        }
    }

    companion object {

        /**
         * The page's script reaches JsInterface under this global name.
         */
        private const val JS_OBJECT_NAME = "KAndroid"
        const val TAG = "WebSelectRoomTrigger"

    }

}
