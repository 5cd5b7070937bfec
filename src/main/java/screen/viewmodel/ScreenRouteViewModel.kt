/*
 * View model with no members beyond what BaseViewModel supplies.
 */
package screen.viewmodel

import com.pelratra.android.core.viewmodel.BaseViewModel

class ScreenRouteViewModel : BaseViewModel()
