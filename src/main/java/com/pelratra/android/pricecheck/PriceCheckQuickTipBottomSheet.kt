/*
 * Shows a quick tip as a bottom sheet that opens fully expanded, ahead of choosing or uploading an
 * image for price check. Callers go through show, which sets the photo picker launcher, an already
 * chosen uri and the upload callback on a new instance before adding it to the fragment manager.
 * Continue hands the existing uri to the callback, or with no uri launches the image-only photo
 * picker. The sheet is dismissed in both cases, and cancel simply dismisses it.
 */
package com.pelratra.android.pricecheck

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.databinding.PriceCheckQuickTipBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceCheckQuickTipBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "PriceCheckQuickTipBottomSheet"

        /**
         * Replaces the launcher from the field initializer with the caller's, and a launcher
         * delivers its result to the callback it was registered with, not to this sheet's
         * callback.
         */
        fun show(fragmentManager: FragmentManager, photoPicker: ActivityResultLauncher<PickVisualMediaRequest>, uri: Uri?, callback: UploadCallback?) {
            PriceCheckQuickTipBottomSheet().apply {
                this.photoPicker = photoPicker
                this.uri = uri
                this.callback = callback
            }.show(fragmentManager, TAG)
        }
    }

    interface UploadCallback {
        fun uploadImage(uri: Uri)
    }

    var uri: Uri? = null
    var callback: UploadCallback? = null
    private val viewModel: PriceCheckOnboardingTip by viewModel()
    /**
     * Registered in the initializer because registration has to happen before the fragment is
     * created; a cancelled pick returns null and uploads nothing.
     */
    private var photoPicker = registerForActivityResult(PickVisualMedia()) { uri: Uri? ->
        uri?.let { callback?.uploadImage(uri) }
    }

    private var _binding: PriceCheckQuickTipBottomSheetBinding? = null
    private val binding get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PriceCheckQuickTipBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.description.setText(viewModel.description)
        initListener()
    }

    private fun initListener() {
        binding.continueButton.setOnClickListener {
            // With no image chosen yet, the picker is limited to images; otherwise the chosen uri
            // is uploaded directly without picking again.
            if (uri == null) {
                photoPicker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            } else {
                uri?.let { callback?.uploadImage(it) }
            }
            // Runs after either branch, so the sheet closes whether the picker was launched or the
            // upload was handed to the callback.
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
