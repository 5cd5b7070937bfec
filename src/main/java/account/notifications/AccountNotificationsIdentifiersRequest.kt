/*
 * Gson request body that sends the identifier list under the "identifiers" key.
 */
package account.notifications

import com.google.gson.annotations.SerializedName

data class AccountNotificationsIdentifiersRequest(@SerializedName("identifiers") val identifiers: List<String>)
