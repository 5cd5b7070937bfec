package app.user2

import com.pelratra.android.core.viewmodel.ViewModelLiveData

/**
 * Holds a CurrentUser through ViewModelLiveData; open so it can be subclassed.
 */
open class CurrentUserViewModel : ViewModelLiveData<CurrentUser>()
