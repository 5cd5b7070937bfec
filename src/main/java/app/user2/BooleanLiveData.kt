/*
 * Boolean LiveData whose setters stay protected unless a subclass exposes them.
 */
package app.user2

import androidx.lifecycle.LiveData

open class BooleanLiveData : LiveData<Boolean>()
