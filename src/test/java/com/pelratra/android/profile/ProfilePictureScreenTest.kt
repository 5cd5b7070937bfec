package com.pelratra.android.profile

import android.app.Activity
import android.app.Dialog
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.R
import com.pelratra.android.account.AccountPreferencesBackgroundJob
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.testing.AppScreens
import java.io.File
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import user.UserResourcesProvider

/**
 * The profile picture, as the profile screen (the main screen at the profile destination) changes it, with the app's
 * Koin modules and its travel services pointed at the stand-in, which keeps the picture: a signed-in account's picture
 * edit button offers the gallery, the device's photo picker hands back a picture, the crop screen uploads it, and the
 * same button removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ProfilePictureScreenTest {

    private val screens = AppScreens(session = "device-profile-picture")
    private val profiles get() = getKoin().get<UserResourcesProvider>().userResources

    @Before
    fun refuseTheProfileJob() {
        // The device refuses the account preferences job (the profile's download), so it runs at once.
        val jobScheduler = screens.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        shadowOf(jobScheduler).failOnJob(AccountPreferencesBackgroundJob.JOB_ID)
    }

    @After
    fun stop() = screens.close()

    /** Clicks [button] once it shows, and in the dialog that the click opens the item labelled [label]. */
    private fun pick(button: View, label: Int) {
        assertTrue(screens.idleUntil { button.isShown })
        val before = ShadowDialog.getLatestDialog()
        button.performClick()
        var dialog: Dialog? = null
        assertTrue(screens.idleUntil { ShadowDialog.getLatestDialog().takeIf { it !== before && it?.isShowing == true }?.also { dialog = it } != null })
        val items = (dialog as AlertDialog).listView
        val position = (0 until items.adapter.count).first { items.adapter.getItem(it) == screens.app.getString(label) }
        items.performItemClick(null, position, position.toLong())
    }

    /** The stand-in's answer to [url]: its status and its bytes. */
    private fun fetch(url: String): Pair<Int, ByteArray> =
        screens.client.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.bytes() }

    @Test
    fun aGalleryPictureIsCroppedUploadedAndRemoved() {
        assertTrue(screens.signIn("grace@example.com", "compiler-first"))
        val activity = screens.open(MainActivity::class.java, ProfileIntentFactory(getKoin().get<MainActivityIntentBuilder>()).buildIntent(screens.app))
        val edit = activity.findViewById<View>(R.id.btnProfilePhotoEdit)!!
        val picture = File(screens.app.cacheDir, "gallery.png")
        picture.outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        pick(edit, R.string.PROFILE_FROM_GALLERY_OPTION)
        // The device's photo picker hands back the picture.
        val main = shadowOf(activity)
        main.receiveResult(main.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val cropping = main.nextStartedActivityForResult.intent
        val crop = screens.open(ProfilePictureCropActivity::class.java, cropping)
        crop.findViewById<View>(R.id.saveButton)!!.performClick()
        assertTrue(screens.idleUntil { crop.isFinishing })
        main.receiveResult(cropping, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The stand-in keeps the cropped picture and the profile gives its address.
        assertTrue(screens.idleUntil { !profiles.currentUserProfile?.profilePicturePath.isNullOrEmpty() })
        val address = profiles.currentUserProfile!!.profilePicturePath!!
        val (status, bytes) = fetch(address)
        assertEquals(200, status)
        assertTrue(bytes.isNotEmpty())

        pick(edit, R.string.PROFILE_PHOTO_REMOVE)
        assertTrue(screens.idleUntil { profiles.currentUserProfile?.profilePicturePath.isNullOrEmpty() })
        assertEquals(404, fetch(address).first)
    }
}
