/*
 * Builds the navigation directions for the two arranger actions: adding carries no arguments, and
 * deleting bundles the chosen arranger under the key "arranger". The private constructor leaves
 * the companion functions as the only way to create directions.
 */
package com.pelratra.android.profile.account

import android.os.Bundle
import android.os.Parcelable
import com.pelratra.android.R
import com.pelratra.android.account.business.BusinessAccount
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

class AccountArrangerDirections private constructor() {

    private data class AccountToDeleteArranger(
        val arranger: BusinessAccount
    ) : NavDirections {

        override val actionId: Int = R.id.accountToDeleteArranger

        /**
         * A new Bundle is built each time this is read, so later changes to the bundle do not
         * affect the stored arranger field.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the class, not the instance, so every arranger takes the same
                // branch, and Parcelable is tried first, so a type that implements both is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(BusinessAccount::class.java)) {
                    result.putParcelable("arranger", arranger as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BusinessAccount::class.java)) {
                    result.putSerializable("arranger", arranger as Serializable)
                } else {
                    // This fails when the arguments are read, not when the directions are created.
                    throw UnsupportedOperationException(
                        BusinessAccount::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun accountToAddArranger(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.accountToAddArranger
            )
        }

        fun accountToDeleteArranger(arranger: BusinessAccount): NavDirections {
            return AccountToDeleteArranger(arranger)
        }
    }
}
