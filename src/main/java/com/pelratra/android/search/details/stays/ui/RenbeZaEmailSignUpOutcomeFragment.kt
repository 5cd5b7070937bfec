/*
 * Shows the result of an email sign-up as a dialog styled from an optional colour palette.
 * showIfPossible creates and shows the dialog only when the message has a non-empty title and
 * body, and passes the message and palette as Parcelable arguments. onCreateView reads them back
 * through the message and palette getters. It hands the message to the data-bound layout and asks
 * StayDetailsStyleFormatter for the background and the text colour. The close button dismisses the
 * dialog even after its state has been saved.
 */
package com.pelratra.android.search.details.stays.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.details.stays.databinding.StaysDetailsEmailSignupOutcomeBinding
import com.pelratra.android.elvavo.model.hotel.modular.ColorPalette
import com.pelratra.android.search.details.stays.modular.model.SignUpMessage
import org.koin.android.ext.android.inject
import detailstyle.StayDetailsStyleFormatter

class RenbeZaEmailSignUpOutcomeFragment : DialogFragment() {
    private val renbeZaStyleFormatter by inject<StayDetailsStyleFormatter>()

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_COLOR_PALETTE = "palette"
        private const val TAG = "RenbeZaEmailSignUpOutcomeFragment.TAG"

        @JvmStatic
        fun showIfPossible(
            fragmentManager: FragmentManager,
            message: SignUpMessage?,
            colorPalette: ColorPalette?
        ) {
            // A null message fails this check, because its title and body are then both null and
            // so count as null-or-empty.
            if (
                message?.title.isNullOrEmpty().not() &&
                message?.message.isNullOrEmpty().not()
            ) {
                val arguments = Bundle().apply {
                    putParcelable(KEY_MESSAGE, message)
                    // The palette may be null. The formatter receives whatever value is read back.
                    putParcelable(KEY_COLOR_PALETTE, colorPalette)
                }
                val dialog = RenbeZaEmailSignUpOutcomeFragment().apply {
                    this.arguments = arguments
                }
                dialog.show(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = StaysDetailsEmailSignupOutcomeBinding.inflate(inflater, container, false).apply {
            // model is a layout binding variable, so the layout's own expressions fill its views
            // from the message.
            model = message
            parentContent.background =
                renbeZaStyleFormatter.buildPromotedBannerPopupDialogBackground(
                    requireContext(),
                    palette
                )
            // One colour is shared by the title and the body text.
            val textColor = renbeZaStyleFormatter.buildPromotedBannerPopupDialogTextColor(
                requireContext(),
                palette
            )
            title.setTextColor(textColor)
            text.setTextColor(textColor)
            dialog?.window?.apply {
                // A transparent window background leaves the formatter-built parentContent
                // background as the dialog's only visible background.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            close.setOnClickListener {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would
                // throw once the fragment's state has been saved.
                dismissAllowingStateLoss()
            }
        }
        return binding.root
    }

    /**
     * Re-read from the arguments on every access. API 33 and higher use the typed getParcelable
     * overload, and older versions use the deprecated untyped one. requireArguments throws if no
     * arguments were set, but showIfPossible always sets them.
     */
    private val message: SignUpMessage?
        get() = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(KEY_MESSAGE, SignUpMessage::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(KEY_MESSAGE)
        }

    private val palette: ColorPalette?
        get() = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(KEY_COLOR_PALETTE, ColorPalette::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(KEY_COLOR_PALETTE)
        }
}
