package appviewmodel

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel

/**
 * A view model scoped to the application alone, as FrontDoorModule binds it (its one dependency is
 * the application).
 */
class ApplicationViewModel(app: Application) : BaseViewModel(app)
