/*
 * Lets the user crop and rotate a picture inside a square frame with a circular dimmed overlay,
 * then compresses it to JPEG in the cache directory and passes the file to the view model for
 * upload. onCreate sets the output file and wires the uCrop views. It then loads the input Uri
 * from the launching intent and observes the view model. Every posted load state goes back into
 * viewModel.handleState, and the activity reacts to the view model's finish, progress and error
 * commands. The save button posts REFRESHING before the asynchronous crop starts. Crop and decode
 * failures set the crop error result and post FAILED.
 */
package com.pelratra.android.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import com.pelratra.android.R
import com.pelratra.android.common.uicomponents.ProgressDialog
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.databinding.ProfilePictureCropBinding
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.pelratra.android.directory.model.LoadState

class ProfilePictureCropActivity : BaseActivity() {

    private val viewModel: ProfilePictureViewModel by viewModel()
    private lateinit var gestureCropImageView: GestureCropImageView
    private lateinit var overlayView: OverlayView

    private lateinit var binding: ProfilePictureCropBinding

    companion object {
        private const val LOG_TAG = "ProfileCrop"

        /**
         * Key under which createCropIntent stores the source image Uri and setImageData reads it
         * back.
         */
        private const val EXTRA_INPUT_URI = "ProfileFragment.EXTRA_INPUT_URI"
        /**
         * Fixed name inside cacheDir, so every crop in this activity writes to the same file path.
         */
        private const val CROP_OUTPUT_FILE = "crop_output.jpg"
        private const val ROTATE_ANGLE = 90
        private const val COMPRESS_QUALITY = 75
        /**
         * Pixel cap for both sides of the saved image; with the square aspect ratio the output is
         * at most 372 by 372.
         */
        private const val MAX_RESULT_IMAGE_SIZE = 372
        private const val APPEARANCE_ANIMATION_DURATION = 300L
        private val COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

        @JvmStatic
        fun createCropIntent(context: Context, inputURI: Uri): Intent {
            return Intent(context, ProfilePictureCropActivity::class.java)
                .apply {
                    putExtra(EXTRA_INPUT_URI, inputURI)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setImageData, which builds the crop output Uri from this file.
        viewModel.cropOutputFile = File(cacheDir, CROP_OUTPUT_FILE)

        binding = ProfilePictureCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupViews fills the lateinit crop views, so it has to run before setImageData and
        // setAllowedGestures touch them.
        setupViews()
        setImageData(intent)
        setAllowedGestures()
        // Every load state, including the REFRESHING and FAILED posted by this activity, is routed
        // to the view model's handleState.
        viewModel.loadState.observe(this) { viewModel.handleState(it!!) }
        viewModel.finishActivityCommand.observe(this) { finish() }
        viewModel.showProgressDialogCommand.observe(this) { showProgressDialog() }
        viewModel.showUnexpectedErrorDialogCommand.observe(this) { loadFailedShowErrorDialog() }
    }

    private fun loadFailedShowErrorDialog() {
        // Dismisses the progress dialog through a pending action and shows the error. It then
        // reloads the input image into the crop view and reports RESULT_CANCELED.
        addPendingAction { ProgressDialog.dismiss(supportFragmentManager) }
        showUnexpectedErrorDialog()
        setImageData(intent)
        setResult(RESULT_CANCELED)
    }

    private fun showProgressDialog() {
        addPendingAction {
            ProgressDialog.show(
                getString(R.string.PROFILE_UPDATE_IMAGE_LOADING),
                false,
                supportFragmentManager
            )
        }
    }

    private fun setupViews() {
        gestureCropImageView = binding.ucrop.cropImageView
        overlayView = binding.ucrop.overlayView
        gestureCropImageView.setTransformImageListener(imageListener)

        binding.saveButton.setOnClickListener { cropAndSaveImage() }
        binding.rotateLayout.setOnClickListener { rotateByAngle() }
    }

    private val imageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {}
        override fun onScale(currentScale: Float) {}

        override fun onLoadComplete() {
            // Fades the crop widget to full opacity over 300 ms once the image has loaded.
            binding.ucrop.animate()
                .alpha(1f)
                .setDuration(APPEARANCE_ANIMATION_DURATION)
                .setInterpolator(AccelerateInterpolator())
        }

        override fun onLoadFailure(exception: Exception) {
            // A decode failure sets the crop error result, logs the exception and posts FAILED.
            setResult(getIntResource(R.integer.RESULT_CROP_ERROR))
            Logger.crashlytics(exception)
            viewModel.postState(LoadState.FAILED)
        }
    }

    private fun setAllowedGestures() {
        gestureCropImageView.isScaleEnabled = true
        gestureCropImageView.isRotateEnabled = true
    }

    private fun setImageData(intent: Intent) {
        val inputUri = intent.getParcelableExtra<Uri>(EXTRA_INPUT_URI)
        processOptions()

        when {
            inputUri != null -> {
                val outputUri = Uri.fromFile(viewModel.cropOutputFile)
                gestureCropImageView.setImageUri(inputUri, outputUri)
            }
            else -> {
                // Without an input Uri the result is set twice: setResultError replaces the
                // code-only result with one that carries the exception as an extra.
                setResult(getIntResource(R.integer.RESULT_CROP_ERROR))
                setResultError(NullPointerException("Input Uri must be specified"))
                viewModel.postState(LoadState.FAILED)
            }
        }
    }

    private fun processOptions() {
        val dimmedColor = ContextCompat.getColor(this, R.color.colorDefaultDimmed)
        overlayView.setDimmedColor(dimmedColor)
        overlayView.setCircleDimmedLayer(true)

        val frameStrokeWidth = resources.getDimensionPixelSize(R.dimen.profilePictureCropFrameStokeWidth)
        overlayView.setCropFrameStrokeWidth(frameStrokeWidth)

        overlayView.setShowCropGrid(false)
        // Fixes a square crop, which the circular dimmed layer frames.
        gestureCropImageView.targetAspectRatio = 1f
        gestureCropImageView.setMaxResultImageSizeX(MAX_RESULT_IMAGE_SIZE)
        gestureCropImageView.setMaxResultImageSizeY(MAX_RESULT_IMAGE_SIZE)
    }

    private fun rotateByAngle() {
        gestureCropImageView.postRotate(ROTATE_ANGLE.toFloat())
        // After each 90 degree turn the image is re-fitted so it still covers the crop frame.
        gestureCropImageView.setImageToWrapCropBounds()
    }

    private fun cropAndSaveImage() {
        doIfOnline {
            // Posting REFRESHING before the asynchronous crop starts lets handleState react first.
            viewModel.postState(LoadState.REFRESHING)
            gestureCropImageView.cropAndSaveImage(COMPRESS_FORMAT,
                COMPRESS_QUALITY,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                        // resultUri points at the cache output file, so its path is turned back
                        // into a File for the upload.
                        setResult(RESULT_OK)
                        viewModel.uploadProfilePicture(File(resultUri.path!!))
                    }

                    override fun onCropFailure(throwable: Throwable) {
                        Logger.debug(LOG_TAG, "Crop failure", throwable)
                        setResult(getIntResource(R.integer.RESULT_CROP_ERROR))
                        viewModel.postState(LoadState.FAILED)
                    }
                })
        }
    }

    private fun setResultError(throwable: Throwable) {
        setResult(getIntResource(R.integer.RESULT_CROP_ERROR), Intent().putExtra("ProfileFragment.EXTRA_ERROR", throwable))
    }

    override fun onStop() {
        super.onStop()
        gestureCropImageView.cancelAllAnimations()
    }
}
