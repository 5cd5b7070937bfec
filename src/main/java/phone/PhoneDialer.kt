package phone

import android.app.AlertDialog
import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.util.PhoneUtils

/**
 * Opens the device's dialer with a number typed in; where no dialer is installed it tells the
 * user so.
 */
object PhoneDialer {

    @JvmStatic
    fun startDialer(context: Context, phoneNumber: String) {
        PhoneUtils.startDialer(context, phoneNumber) {
            AlertDialog.Builder(context)
                .setTitle(R.string.DIALER_NOT_INSTALLED)
                .setMessage(R.string.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                .setPositiveButton(R.string.OK, null)
                .show()
        }
    }
}
