package app.logout

import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

interface LogoutConfirmation {
    /**
     * Ask the user if they really want to log out, and log them out
     * if this is confirmed. A null activity asks nothing.
     */
    fun confirmLogout(activity: FragmentActivity?)

    /**
     * Overload with an optional message resource id and click listener; either may be null.
     */
    fun confirmLogout(activity: FragmentActivity?, messageId: Int?, listener: DialogInterface.OnClickListener?)
}
