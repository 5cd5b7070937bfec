/*
 * Binds a chat view model shared at activity level to the layout and turns its one-off events into
 * Android actions: picking or capturing photos, scrolling, opening images, surveys and
 * notification settings, and confirming deletion of queued messages. onCreateView creates that
 * view model, so it must run before onActivityCreated sets it up with the trip event ID from the
 * activity's intent. Photo and permission results are reported back to the view model, and start,
 * resume and stop drive chat refresh and a screen ping.
 */
package com.pelratra.android.kayakhotels.chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.appbase.WebViewLauncher
import com.pelratra.android.common.PermissionRequest
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.uicomponents.KayakAlertDialog
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.u0.BaseFragment
import com.pelratra.android.core.util.Logger
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.chat.media.ChatImageViewerActivity
import com.pelratra.android.kayakhotels.d.KayakHotelsChatBinding
import org.koin.android.ext.android.inject

class KayakHotelsChatFragment : BaseFragment() {

    private lateinit var binding: KayakHotelsChatBinding
    /**
     * Set in onCreateView only when the fragment is attached to an activity; every later callback
     * reads it.
     */
    private lateinit var viewModel: KayakHotelsChatViewModelImpl

    private val permissionsDelegate: PermissionsDelegate by inject()

    private fun choosePhotoFromGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            // onActivityResult matches against the same integer resource, and a launch failure,
            // such as no app to handle it, is only logged.
            startActivityForResult(intent, getIntResource(R.integer.REQUEST_GALLERY))
        } catch (e: Exception) {
            Logger.crashlytics(e)
        }
    }

    private fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and not stacked when it is recreated.
        liveData.observe(viewLifecycleOwner, observer)
    }

    private fun takePhotoFromCamera(fileUri: Uri) {
        val hasPermission = permissionsDelegate.hasCameraPermission(requireActivity() as BaseActivity)
        if (hasPermission) {
            takePhotoFromCameraWithPermission(fileUri)
        } else {
            // The URI is not kept here; after a grant, onRequestPermissionsResult calls the view
            // model's onCameraRequestGranted instead.
            permissionsDelegate.requestCameraPermission(this)
        }
    }

    private fun takePhotoFromCameraWithPermission(fileUri: Uri) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes the image to this URI, which is why onActivityResult calls
        // onPhotoTaken without reading the result data.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        takePictureIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        try {
            startActivityForResult(takePictureIntent, getIntResource(R.integer.REQUEST_CAMERA))
        } catch (e: Exception) {
            Logger.crashlytics(e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.setLifecycleOwner(viewLifecycleOwner)
        val tripEventId = requireActivity().intent.getStringExtra(KayakHotelsChatActivity.EXTRA_TRIP_EVENT_ID)
        if (tripEventId != null) {
            viewModel.setup(tripEventId)
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                getIntResource(R.integer.REQUEST_CAMERA) -> viewModel.onPhotoTaken()
                getIntResource(R.integer.REQUEST_GALLERY) -> intent?.data?.let { viewModel.onPhotoSelected(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = KayakHotelsChatBinding.inflate(inflater)
        activity?.let { fragmentActivity ->
            viewModel = ViewModelProvider(fragmentActivity)[KayakHotelsChatViewModelImpl::class.java]

            observe(viewModel.browseGalleryEvent) {
                choosePhotoFromGallery()
            }
            observe(viewModel.takePhotoEvent) { uri ->
                takePhotoFromCamera(uri)
            }
            observe(viewModel.scrollToPositionLiveEvent) { position ->
                binding.chatContent.layoutManager?.scrollToPosition(position)
            }
            observe(viewModel.items) { items ->
                viewModel.refreshChatItems(items)
            }
            observe(viewModel.openImageSingleLiveEvent) { imageUrl ->
                ChatImageViewerActivity.openImageViewer(requireContext(), imageUrl)
            }
            observe(viewModel.showDeleteMessageDialogLiveEvent) { messageId ->
                KayakAlertDialog.Builder(requireContext())
                    .setTitle(R.string.KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_TITLE)
                    .setMessage(R.string.KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_BODY)
                    .setPositiveButton(R.string.DELETE) { _: DialogInterface, _: Int ->
                        viewModel.deleteQueuedMessage(messageId)
                    }
                    .setNegativeButton(R.string.CANCEL) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .show()
            }
            viewModel.showNotificationScreen.observe(viewLifecycleOwner) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // The package goes under both the app_package key and the
                // Settings.EXTRA_APP_PACKAGE key, with app_uid alongside, so either lookup finds
                // it.
                intent.putExtra("app_package", requireContext().packageName ?: "")
                intent.putExtra("app_uid", requireContext().applicationInfo?.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName ?: "")
                startActivity(intent)
            }
            viewModel.openSurvey.observe(viewLifecycleOwner) { url ->
                webViewLauncher.openWebView(requireContext(), null, url, false)
            }
        }
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code, permissions and results through to the delegate, along with a
        // lambda that calls onCameraRequestGranted.
        permissionsDelegate.onRequestPermissionsResult(
            requireActivity() as BaseActivity,
            PermissionRequest({ viewModel.onCameraRequestGranted() }, null, requestCode, permissions, grantResults)
        )
    }

    override fun onResume() {
        super.onResume()
        permissionsDelegate.onResume()
        // Runs on every resume, so returning from the camera, gallery or settings also refreshes
        // the chat.
        viewModel.refreshChat()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopChatScreenPing in onStop, so the ping runs only while the fragment is
        // started.
        viewModel.startChatScreenPing()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopChatScreenPing()
    }


    /**
     * Injected lazily, so declaring it after the methods that use it is harmless.
     */
    private val webViewLauncher: WebViewLauncher by inject()
}
