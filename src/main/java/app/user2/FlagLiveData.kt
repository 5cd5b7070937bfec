/*
 * Boolean LiveData type whose setters stay protected for subclasses.
 */
package app.user2

import androidx.lifecycle.LiveData

open class FlagLiveData : LiveData<Boolean>()
