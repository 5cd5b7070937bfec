package com.pelratra.android.admin.cookies.ui

import androidx.compose.ui.text.input.TextFieldValue
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem

/**
 * The add cookie dialog's form: a regular cookie's fields, or a meta or debug cookie picked from
 * the names the server knows for its type. [isValid] enables saving.
 */
sealed interface AddCookieUiState {
    val currentType: AdminCookiesTab
    val value: TextFieldValue
    val isValid: Boolean

    data class CookieScreenOptionsData(
        val name: TextFieldValue = TextFieldValue(),
        override val value: TextFieldValue = TextFieldValue(),
        val domain: TextFieldValue = TextFieldValue(),
        val path: TextFieldValue = TextFieldValue(),
        override val isValid: Boolean = false,
    ) : AddCookieUiState {
        override val currentType: AdminCookiesTab get() = AdminCookiesTab.REGULAR
    }

    /**
     * While [isLoading] the names of [currentType] are being fetched; [errorMessage] tells why
     * they could not be.
     */
    data class MetaCookieState(
        val isLoading: Boolean = false,
        override val currentType: AdminCookiesTab,
        val options: List<DropDownItem> = emptyList(),
        val selectedName: String? = null,
        override val value: TextFieldValue = TextFieldValue(),
        val errorMessage: String? = null,
        override val isValid: Boolean = false,
    ) : AddCookieUiState
}
