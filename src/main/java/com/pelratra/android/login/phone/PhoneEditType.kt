/*
 * Lists the two phone number flows, adding and changing. Each carries string resource ids for the
 * screen title, field label and completion button, and the two differ only in title.
 */
package com.pelratra.android.login.phone

import androidx.annotation.StringRes
import com.pelratra.android.AppResources.StringResources

enum class PhoneEditType(@StringRes val title: Int, @StringRes val label: Int, @StringRes val completeButtonLabel: Int) {

    CREATE(StringResources.ACCOUNT_ADD_PHONE_NUMBER_TITLE, StringResources.ACCOUNT_ADD_PHONE_NUMBER_LABEL, StringResources.ACCOUNT_SAVE_PHONE_NUMBER_BUTTON),
    EDIT(StringResources.ACCOUNT_CHANGE_PHONE_NUMBER_TITLE, StringResources.ACCOUNT_ADD_PHONE_NUMBER_LABEL, StringResources.ACCOUNT_SAVE_PHONE_NUMBER_BUTTON),
}
