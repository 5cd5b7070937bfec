/*
 * Stateful view model typed on ScreenState, adding no members itself.
 */
package screen.viewmodel

import com.pelratra.android.core.viewmodel.StatefulViewModel

class ScreenViewModel : StatefulViewModel<ScreenState>()
