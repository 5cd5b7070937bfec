/*
 * Runs the profile and settings screen: it inflates a data-bound layout, wires it to a
 * ProfileViewModel scoped to the host activity, and turns the view model's command LiveData into
 * dialogs, sub-page launches, browser tabs and toasts. The profile photo flow is the longest path.
 * It goes from the picture dialog, through the camera (after a permission check) or the system
 * photo picker, to the crop activity, and ends in onActivityResult, which posts LoadState values
 * back to the view model. The camera output file lives in the view model and is also saved in the
 * instance state bundle so that a recreated fragment can still find it. The custom tabs service is
 * bound in onCreate and unbound in onDestroy; openUrl and openHelpPage use it between those two
 * calls.
 */
package com.pelratra.android.profile

import action.bindTo
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelratra.android.R
import com.pelratra.android.account.AccountPreferencesBackgroundJob
import com.pelratra.android.appbase.ui.component.R9Toolbar
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.toolkit.web.CustomTabOpener
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.util.Logger
import com.pelratra.android.databinding.ProfileBindingBase
import com.pelratra.android.preferences.DarkModeStatus
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity
import com.pelratra.android.profile.account.AccountActivity
import com.pelratra.android.profile.preferences.PreferencesActivity
import com.pelratra.android.serverselection.ServerSelectionLauncher
import com.pelratra.android.web.UrlReportingWebViewActivity
import com.pelratra.android.web.WebViewActivity
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.customtab.CustomTabLauncherDefaultConfig
import exceptions.AdminModeException
import com.pelratra.android.common.view.NavigationHost
import kotlinx.coroutines.withContext
import com.pelratra.android.directory.model.LoadState
import app.logout.LogoutConfirmation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rating.RatingDialogHandler
import java.io.File

/**
 * NavigationHost is delegated to a NavigationController that carries the PROFILE vertical and the
 * "profile" page type for tracking.
 */
class ProfileFragment : BaseFragment(), NavigationHost by NavigationController(
    lannenexActivityInfo = LannenexActivityInfoImpl(
        vertical = Vertical.PROFILE,
        pageType = "profile",
    )
) {

    companion object {

        private const val TAG = "ProfileFragment"

        /**
         * Although the key is named as a URI, the value stored under it is the camera File,
         * written as a Serializable.
         */
        private const val KEY_CAMERA_FILE_URI = "ProfileFragment.KEY_CAMERA_FILE_URI"

        /**
         * Extra read from the crop result intent in onActivityResult, only to log why cropping
         * failed.
         */
        const val EXTRA_ERROR = "ProfileFragment.EXTRA_ERROR"
    }

    val pageType: String
        get() = "profile"

    private var _binding: ProfileBindingBase? = null
    /**
     * The getter casts the nullable backing field, so reading binding before onCreateView has set
     * it throws instead of returning null.
     */
    private val binding: ProfileBindingBase
        get() = _binding as ProfileBindingBase

    /**
     * The view model is scoped to the activity, so its state, cameraFile included, outlives this
     * fragment's view and is shared with other users of that activity.
     */
    private val viewModel by viewModel<ProfileViewModel>(
        ownerProducer = { requireActivity() })

    private val permissionsDelegate by inject<PermissionsDelegate>()

    private val logoutManager by inject<LogoutConfirmation>()

    private val serverSelectionLauncher by inject<ServerSelectionLauncher>()

    private val handler by inject<RatingDialogHandler>()

    private val loginStateLiveData by inject<LoginStateLiveData>()

    private val legalConfig by inject<LegalSettings>()

    private val customTabLauncher by inject<CustomTabOpener>()

    private val autoLoginGate by inject<AutoLoginGate>()

    private val coroutineDispatchers by inject<CoroutineDispatchers>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileBindingBase.inflate(layoutInflater)
        // Navigation is registered with the same view model and binding that the layout is given
        // below.
        registerNavigation(this, viewModel, binding)
        // A lifecycle owner is needed for LiveData used in layout expressions to update the views;
        // the view lifecycle stops those updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.action.bindTo(this)

        setupObservers()

        // Refresh account preferences, executed only when the fragment is created
        if (savedInstanceState == null) {
            AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline()
        }

        // When accounts are disabled, the screen acts as a plain settings page, so the toolbar
        // takes the settings title.
        if (!applicationSettings.isAccountEnabled) {
            val toolbar = findViewById<R9Toolbar>(R.id.toolbar)
            toolbar.setTitle(R.string.MAIN_SCREEN_TILE_SETTINGS_OPTION_LABEL)
        }

        // Restore the camera file saved in onSaveInstanceState()
        if (savedInstanceState != null) {
            val cameraFileUri =
                savedInstanceState.getSerializable(KEY_CAMERA_FILE_URI)
            if (cameraFileUri != null) {
                // A safe cast is used, so a stored value that is not a File leaves cameraFile null
                // rather than crashing.
                viewModel.cameraFile = cameraFileUri as? File
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding here and unbinding in onDestroy keeps one connection for the fragment's whole
        // life; both calls need the fragment to be attached for requireContext.
        customTabLauncher.bindCustomTabsService(requireContext())
    }

    override fun onAttach(context: Context) {
        // The theme is applied to the context before super.onAttach, so it is already in place
        // when the base class attaches.
        context.setTheme(R.style.AccountSettingsTheme)

        super.onAttach(context)
    }

    override fun onDestroy() {
        customTabLauncher.unbindCustomTabsService(requireContext())
        super.onDestroy()
    }

    override fun onFeaturesChanged() {
        super.onFeaturesChanged()
        viewModel.updateUI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The key is written only when a capture is pending, so on restore a missing key simply
        // means there is no camera file.
        if (viewModel.cameraFile != null) {
            outState.putSerializable(KEY_CAMERA_FILE_URI, viewModel.cameraFile)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Computed for every result, but only the camera branch of handleResultOk uses it.
        val storageDir =
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // Any RESULT_OK is routed by request code. Besides that, a sub page that returns the
        // result code REQUEST_HOME_AIRPORT_CHANGED triggers the same refresh as a login or logout.
        if (resultCode == Activity.RESULT_OK) {
            handleResultOk(requestCode, data, storageDir)
            return
        } else if (requestCode == getIntResource(
                R.integer.REQUEST_PROFILE_SUB_PAGES
            ) && resultCode == getIntResource(
                R.integer.REQUEST_HOME_AIRPORT_CHANGED
            )) {
            onLoginLogoutRequestReceived()
            return
        }

        // Crop errors and cancellations, including a cancel from the currency page, both post
        // RECEIVED to end a loading state. Any other result code is ignored.
        if (resultCode == getIntResource(R.integer.RESULT_CROP_ERROR)) {
            Logger.debug(
                TAG,
                "Crop failed! " + data?.getSerializableExtra(EXTRA_ERROR),
                null
            )
            viewModel.postState(LoadState.RECEIVED)
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Logger.debug(TAG, "Canceled! ", null)
            viewModel.postState(LoadState.RECEIVED)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback handed to the delegate is takePhotoFromCamera, so a granted camera
        // permission carries on straight into the capture flow.
        permissionsDelegate.onRequestPermissionsResult(
            requireActivity() as BaseActivity,
            PermissionsRequestBundle(
                { takePhotoFromCamera() }, requestCode = requestCode,
                permissions = permissions, grantResults = grantResults)
        )
    }

    override fun onResume() {
        super.onResume()
        permissionsDelegate.onResume()
        // Called on every resume; the handler decides whether the rating dialog actually appears.
        handler.showRatingDialog(requireActivity() as BaseActivity)
        viewModel.updateUI()
    }

    private fun handleResultOk(requestCode: Int, data: Intent?, storageDir: File?) {
        when (requestCode) {
            // This one branch reads the request code with resources.getInteger, while the others
            // use getIntResource.
            resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP) -> {
                onLoginLogoutRequestReceived()
            }

            getIntResource(R.integer.REQUEST_CAMERA) -> {
                getImageFromCamera(data, storageDir)
            }

            // A successful crop means a new picture was produced. The state goes to REFRESHING
            // before the preferences are fetched, and the fetch runs only if online.
            getIntResource(R.integer.REQUEST_CROP) -> {
                viewModel.postState(LoadState.REFRESHING)
                doIfOnline {
                    viewModel.fetchPreferences()
                }
            }
        }
    }

    private fun setupObservers() {

        // Each emission of the profile redraws the screen through updateUI, whatever the new value
        // is.
        viewModel.userProfileLiveData.observe(viewLifecycleOwner) {
            viewModel.updateUI()
        }

        viewModel.launchProfilePictureDialogCommand.observe(viewLifecycleOwner) {
            launchChangeProfilePicture()
        }

        viewModel.launchAccountPageCommand.observe(viewLifecycleOwner) {
            launchAccount()
        }

        viewModel.confirmSignOutCommand.observe(viewLifecycleOwner) {
            confirmSignOut()
        }

        viewModel.launchPreferencesPageCommand.observe(viewLifecycleOwner) {
            launchPreferences()
        }

        viewModel.launchSendFeedbackPageCommand.observe(viewLifecycleOwner) {
            viewModel.openFeedbackPage()
        }

        viewModel.launchHelpPageCommand.observe(viewLifecycleOwner) {
            openHelpPage()
        }

        viewModel.launchAdminPageCommand.observe(viewLifecycleOwner) {
            launchAdmin()
        }

        viewModel.userProfilePhotoBitmap.observe(viewLifecycleOwner) { profilePhotoBitmap ->
            showProfilePhoto(profilePhotoBitmap)
        }

        viewModel.loadState.observe(viewLifecycleOwner) {
            // Null states are skipped, so handleState only ever gets a concrete LoadState.
            it?.let { state ->
                viewModel.handleState(state)
            }
        }

        viewModel.setLoadingSignVisibilityCommand.observe(viewLifecycleOwner) {
            setProfilePhotoLoadingSignVisibility(it)
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }

        viewModel.launchRegionPageCommand.observe(viewLifecycleOwner) {
            launchRegionPage()
        }

        viewModel.launchCurrencyPageCommand.observe(viewLifecycleOwner) {
            launchCurrencyPage()
        }

        viewModel.snackBarCommand.observe(viewLifecycleOwner) { message ->
            showAlert(message)
        }

        viewModel.showDarkModePickerDialogCommand.observe(viewLifecycleOwner) { darkModeStatus ->
            showDarkModePickerDialog(darkModeStatus!!)
        }

        viewModel.launchMivaTroCommand.observe(viewLifecycleOwner) {
            viewModel.openMivaTro()
        }

        // Login state is observed directly rather than through the view model, and only
        // LOGOUT_SUCCESS triggers a refresh.
        loginStateLiveData.observe(viewLifecycleOwner) { loginStateEvent ->
            loginStateEvent?.let {
                if (it.state == LoginState.State.LOGOUT_SUCCESS) {
                    onLoginLogoutRequestReceived()
                }
            }
        }

        viewModel.openUrlCommand.observe(viewLifecycleOwner) {
            openUrl(it!!)
        }

    }


    @Suppress("DEPRECATION")
    private fun launchChangeProfilePicture() {
        autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
            withContext(coroutineDispatchers.main) {
                val options = generateDialogOptions()
                val dialogOptionTitles =
                    options.map { dialogOption -> dialogOption.first }.toTypedArray()

                // Titles and actions come from the same list in the same order, so the clicked
                // index `which` picks the matching action.
                val listener = DialogInterface.OnClickListener { _, which ->
                    options[which].second()
                }

                val builder = AlertDialog.Builder(requireContext())

                builder.setItems(dialogOptionTitles, listener)
                val dialog = builder.create()
                dialog.show()
            }
        })
    }

    /**
     * Registered as a property initializer, because the Activity Result API needs registration
     * before the fragment is created. A null Uri from a cancelled picker does nothing and posts no
     * state.
     */
    private val photoPicker = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) cropRawPhoto(uri)
    }

    private fun choosePhotoFromGallery() {
        photoPicker.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun createIntentToTakePhotoFromCamera(): Intent {
        // A new intent is built on each call; it serves both the resolveActivity check and the
        // actual launch.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    }

    private fun confirmSignOut() {
        logoutManager.confirmLogout(requireActivity())
    }

    @Suppress("DEPRECATION")
    private fun takePhotoFromCamera() {
        val takePhotoIntent = createIntentToTakePhotoFromCamera()

        // If no app can handle image capture, FAILED is posted. If the external pictures directory
        // is null, nothing is launched and no state is posted.
        if (takePhotoIntent.resolveActivity(requireActivity().packageManager) != null) {

            val storageDir =
                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (storageDir != null) {

                val uri = viewModel.initFile(storageDir)
                // The camera writes the full image to the Uri supplied by viewModel.initFile, not
                // into the result intent.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // Assigning flags replaces any flags set before and grants the camera app write
                // access to the output Uri.
                takePhotoIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                startActivityForResult(takePhotoIntent, getIntResource(R.integer.REQUEST_CAMERA))
            }

        } else {
            viewModel.postState(LoadState.FAILED)
        }
    }

    private fun getImageFromCamera(data: Intent?, storageDir: File?) {
        // A result that carries its own data Uri ends here with no crop and no state change; only
        // the EXTRA_OUTPUT path continues.
        if (data != null && data.data != null) {
            return
        }
        val cameraFile = viewModel.cameraFile
        // Cropping needs the camera file to exist on disk and the storage directory to be
        // available; otherwise FAILED is posted.
        if (cameraFile != null && cameraFile.exists() && storageDir != null) {
            cropRawPhoto(viewModel.getUriFromFile())
            return
        }

        viewModel.postState(LoadState.FAILED)

    }

    @Suppress("DEPRECATION")
    private fun cropRawPhoto(inputURI: Uri) {
        val context = requireContext()

        val cropIntent = ProfilePictureCropActivity.createCropIntent(context, inputURI)

        // The cropped result comes back through onActivityResult under REQUEST_CROP.
        startActivityForResult(cropIntent, getIntResource(R.integer.REQUEST_CROP))
    }

    @Suppress("DEPRECATION")
    private fun launchAccount() {
        // Account and preferences share REQUEST_PROFILE_SUB_PAGES, so onActivityResult treats
        // results from both pages the same way.
        startActivityForResult(
            Intent(requireContext(), AccountActivity::class.java),
            getIntResource(R.integer.REQUEST_PROFILE_SUB_PAGES)
        )
    }

    @Suppress("DEPRECATION")
    private fun launchPreferences() {
        startActivityForResult(
            Intent(requireContext(), PreferencesActivity::class.java),
            getIntResource(R.integer.REQUEST_PROFILE_SUB_PAGES)
        )
    }


    private fun launchAdmin() {
        // Runs a second check even though the command fired: a non-admin call is logged as an
        // AdminModeException and the UI is redrawn instead.
        if (applicationSettings.isAdminMode) {
            viewModel.startAdminPage()
        } else {
            Logger.error(throwable = AdminModeException("admin mode activity launch attempt by non-admin user"))
            viewModel.updateUI()
        }
    }

    @Suppress("DEPRECATION")
    private fun launchCurrencyPage() {
        // A RESULT_OK for REQUEST_CHANGE_CURRENCY matches no branch in handleResultOk, so nothing
        // happens on return.
        startActivityForResult(
            CurrenciesActivity.createIntent(requireContext(), null),
            getIntResource(R.integer.REQUEST_CHANGE_CURRENCY)
        )
    }

    private fun launchRegionPage() {
        serverSelectionLauncher.launchServerSelection(requireContext())
    }

    /**
     * Shared by the login result, the sub-page result and the logout observer, so each of these
     * redraws the UI and refetches preferences.
     */
    private fun onLoginLogoutRequestReceived() {
        viewModel.updateUI()

        // Refresh account preferences every time when being logged in or logged out
        AccountPreferencesBackgroundJob.fetchAccountPreferencesIfOnline()
    }

    /**
     * Options are built in this order: camera (only when an app resolves the capture intent),
     * gallery (always), remove (only when a picture exists). For example, with no camera app and
     * no picture, gallery is the only option, at index 0.
     */
    private fun generateDialogOptions(): List<Pair<String, () -> Unit>> {
        val dialogOptions = mutableListOf<Pair<String, () -> Unit>>()

        val takePhotoIntent = createIntentToTakePhotoFromCamera()
        if (takePhotoIntent.resolveActivity(requireActivity().packageManager) != null) {
            dialogOptions.add(
                Pair(getString(R.string.PROFILE_TAKE_PHOTO_OPTION)) {
                    if (permissionsDelegate.hasCameraPermission(requireActivity() as BaseActivity)) {
                        takePhotoFromCamera()
                    } else {
                        // Without permission, only a request is made here; the capture resumes in
                        // onRequestPermissionsResult through the delegate's callback.
                        permissionsDelegate.requestCameraPermission(this)
                    }
                }
            )
        }

        dialogOptions.add(
            Pair(getString(R.string.PROFILE_FROM_GALLERY_OPTION)) { choosePhotoFromGallery() }
        )
        if (viewModel.isProfilePictureExists()) {
            dialogOptions.add(
                Pair(getString(R.string.PROFILE_PHOTO_REMOVE)) { removeProfilePicture() }
            )
        }

        return dialogOptions
    }

    private fun removeProfilePicture() {
        // REFRESHING is posted only inside the online block, so offline taps leave the state
        // unchanged.
        doIfOnline {
            viewModel.postState(LoadState.REFRESHING)
            viewModel.removeProfilePicture()
        }
    }

    private fun openUrl(url: String) {
        // If the custom tab cannot be opened, the fallback shows the same URL in WebViewActivity
        // under the brand name title.
        customTabLauncher.openCustomTab(
            url, CustomTabLauncherDefaultConfig(),
            fallback = {
                val context = requireActivity()
                context.startActivity(
                    WebViewActivity.getIntent(
                        context,
                        getString(R.string.BRAND_NAME),
                        url,
                        true
                    )
                )
            }
        )
    }

    private fun openHelpPage() {
        // A null server URL becomes an empty string; the same URL is resolved again for the web
        // view fallback.
        customTabLauncher.openCustomTab(
            url = applicationSettings.getServerUrl(legalConfig.supportPathForWebView) ?: "",
            CustomTabLauncherDefaultConfig(),
            fallback = {
                UrlReportingWebViewActivity.openDirectly(
                    UrlReportingWebViewActivity.UrlWebViewParams(
                        context = requireActivity(),
                        title = getString(R.string.PROFILE_SCREEN_HELP),
                        webviewurl = applicationSettings.getServerUrl(legalConfig.supportPathForWebView)
                            ?: "",
                        providerCode = null,
                        leaveConfirmationRequired = false,
                    )
                )
            }
        )
    }

    private fun showAlert(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun showProfilePhoto(profilePhotoBitmap: Bitmap) {
        // The view is looked up by id on each call instead of through the binding.
        val ivProfilePhoto = findViewById<View>(R.id.ivProfilePhoto) as ImageView
        ivProfilePhoto.setImageBitmap(profilePhotoBitmap)
    }

    private fun setProfilePhotoLoadingSignVisibility(visibilityType: Int) {
        val loadingSign =
            findViewById<View>(R.id.loadingSign)
        // visibilityType is expected to be a View visibility constant such as VISIBLE or GONE.
        loadingSign.visibility = visibilityType
    }

    private fun showDarkModePickerDialog(currentStatus: DarkModeStatus) {
        // Returns without showing anything when the fragment has no context.
        val builder = MaterialAlertDialogBuilder(context ?: return)
        // The index in DarkModeStatus.entries must line up with the order of DARK_MODE_OPTIONS. A
        // status that is missing gives -1, which leaves no item preselected.
        val checkedItem = DarkModeStatus.entries.indexOf(currentStatus)

        builder.setTitle(R.string.DARK_MODE_LABEL)
            .setSingleChoiceItems(
                R.array.DARK_MODE_OPTIONS,
                checkedItem,
            ) { dialog, which ->
                DarkModeStatus.entries.getOrNull(which)?.let {
                    dialog.dismiss()
                    viewModel.updateDarkMode(it)
                }
            }
            .show()
    }
}
