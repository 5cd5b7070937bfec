/*
 * Groups the container, switch and loading views of one option.
 */
package com.pelratra.android.account.privacy

import android.view.View
import android.widget.CompoundButton

class DataSharingOptionBinding(
    val container: View,
    val switch: CompoundButton,
    val loading: View,
)
