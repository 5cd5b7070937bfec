/*
 * Opens the UI catalog with the app's full Koin modules under Robolectric, overriding only the API
 * services, which are bound to a TravelServiceStandIn session, and network status, which always
 * reports online. Firebase and the Picasso provider are set up by hand before Koin starts.
 * openCatalog runs StartBrivelioCatalogAction from a bare FragmentActivity and builds MainActivity
 * from the intent it started. Each section is then chosen by clicking its title in the compose
 * list's semantics, checked by the fragment's class and its texts, and left by popping the nav
 * back stack to the list. stop ends both screens, then closes the database while Koin still runs.
 */
package com.pelratra.android.admin.catalog.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.R
import com.pelratra.android.admin.catalog.ui.button.ButtonsFragment
import com.pelratra.android.admin.catalog.ui.chip.ChipsFragment
import com.pelratra.android.admin.catalog.ui.image.ImagesFragment
import com.pelratra.android.admin.catalog.ui.listitems.ListItemsFragment
import com.pelratra.android.admin.catalog.ui.recyclerview.RecyclerViewListFragment
import com.pelratra.android.admin.catalog.ui.switch_.SwitchFragment
import com.pelratra.android.admin.catalog.ui.textappearance.ShowcaseTextAppearanceFragment
import com.pelratra.android.admin.catalog.ui.textfield.TextFieldFragment
import com.pelratra.android.admin.catalog.ui.topappbar.TopAppBarDemoFragment
import com.pelratra.android.admin.catalog.ui.topappbar.TopAppBarFragment
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.preferences.StartBrivelioCatalogAction
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.endScreens
import com.pelratra.android.testing.proxy
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The UI catalog as the admin overview opens it (its StartBrivelioCatalogAction: the main screen at
 * the catalog list), with the app's Koin modules: a section chosen in the list opens its demo
 * through the catalog's navigator and the main graph, and the demo shows its samples.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogDemoScreensTest {

    /**
     * The application Robolectric creates, used for string lookups and for the recorded started
     * intent.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    /**
     * Null until openCatalog runs. Both controllers are nullable, so stop can end only those that
     * were built.
     */
    private var admin: ActivityController<FragmentActivity>? = null
    private var screen: ActivityController<MainActivity>? = null

    @Before
    fun start() {
        // Set before Koin starts, so anything that reads the property during setup sees it.
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val client = standIn.deviceSessionClient("device-catalog")
        // Robolectric does not create content providers on its own, so the Picasso provider is set
        // up explicitly.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Builds a Firebase app from minimal options before the app modules start. stop clears it
        // with clearInstancesForTest.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(AppModules.modules + module {
                // The services are built lazily on first request, over a single session client
                // made in start.
                single<ApiServicesFactory> { standIn.services(client) }
                // The proxy returns true only for isDeviceOnline and false for every other name.
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
            })
        }
    }

    @After
    fun stop() {
        // The screens end first. The database is then looked up with getOrNull, which needs Koin
        // still running and yields null if none is resolved, so it closes before stopKoin.
        endScreens(listOfNotNull(admin, screen))
        getKoin().getOrNull<MainDatabase>()?.close()
        stopKoin()
        // Clears Firebase so the next test can initialize it again.
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    /**
     * This wait does not assert: after 20 seconds it simply returns, and the assertion that
     * follows each call reports the failure.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Advances the looper clock by 50 ms each round, so delayed tasks come due as well as
            // immediate ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun openCatalog(): MainActivity {
        // A bare host activity to run the action against, as the admin overview would.
        admin = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        StartBrivelioCatalogAction(getKoin().get()).execute(admin!!.get(), null)
        // The action's start is only recorded, so MainActivity is built from that intent.
        screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen!!.get()
        // Waits for the list fragment and for it to show some text, so that later title lookups
        // have rows to find.
        awaitTrue { activity.current() is CatalogMainListFragment && activity.current().texts().isNotEmpty() }
        return activity
    }

    /**
     * The graph's current destination. The !! throws when the nav host has no primary fragment.
     */
    private fun MainActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Reads the unmerged tree, so each row's texts stay on its own nodes rather than being merged
     * into a parent. Returns null for a fragment whose view is not a ComposeView.
     */
    private fun Fragment.root(): SemanticsNode? =
        ((view as? ComposeView)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode

    /**
     * Texts in pre-order: a node's own texts come before its children's. An empty list means the
     * screen is not a compose screen or has no texts.
     */
    private fun Fragment.texts(): List<String> = root()?.texts().orEmpty()

    /** The RecyclerViews under this view (a compose screen's views among them). */
    private fun View.recyclerViews(): List<RecyclerView> = when (this) {
        is RecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).recyclerViews() }
        else -> emptyList()
    }

    /**
     * Collects a node's Text entries, then recurses into each child in order.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /** Clicks the innermost clickable row that shows [text]. */
    private fun Fragment.click(text: String) {
        // Children are searched before the node itself, so the deepest clickable node containing
        // the text wins. For example, when a row and a nested clickable both show the title, the
        // nested one is clicked.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { SemanticsActions.OnClick in it.config && text in it.texts() }
        // Both !! throw when the screen is not a compose screen or no clickable node shows the
        // text, so the failure surfaces at the click.
        find(root()!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Chooses [title] in the catalog list and waits for [opened] to be shown, with [text] once it is given. */
    private fun MainActivity.openSection(title: String, opened: Class<out Fragment>, text: String? = null): Fragment {
        // The title must be on the list before the click, or the click would find no node.
        awaitTrue { current() is CatalogMainListFragment && title in current().texts() }
        current().click(title)
        // The fragment class must match, and when text is given, the screen must also show it,
        // since a compose screen can be attached before its content appears.
        awaitTrue { opened.isInstance(current()) && (text == null || text in current().texts()) }
        return current()
    }

    /**
     * Pops to the list with inclusive false, which keeps the list itself on top of the stack.
     */
    private fun MainActivity.backToList() {
        (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController
            .popBackStack(R.id.catalogMainListFragment, false)
        // Waits until the list is current again, so the next openSection starts from it.
        awaitTrue { current() is CatalogMainListFragment }
    }

    /**
     * One case for every section: a second case in the same run opens the catalog list, but its
     * rows' clicks no longer reach the navigator there (the row of whichever section the second
     * case chooses stays on the list).
     */
    @Test
    fun theSectionsOpenTheirScreens() {
        // Each section below is opened from the list and then popped back to it, so the sections
        // share one MainActivity.
        val activity = openCatalog()
        assertTrue(activity.current().toString(), activity.current() is CatalogMainListFragment)

        val images = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_IMAGES), ImagesFragment::class.java, "BrivelioImageShape.Circle")
        assertTrue(images.toString(), images is ImagesFragment)
        val shown = images.texts()
        // Both image shapes must appear among the screen's texts.
        assertTrue(shown.toString(), shown.containsAll(listOf("BrivelioImageShape.Square", "BrivelioImageShape.Circle")))
        activity.backToList()

        val link = app.getString(R.string.BRIVELIO_CATALOG_TOP_APP_BAR_LINK)
        val topAppBar = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_TOP_APP_BAR), TopAppBarFragment::class.java, link)
        assertTrue(topAppBar.toString(), topAppBar is TopAppBarFragment)
        // The link on the top app bar screen opens a further demo, which is recognised by its done
        // action text.
        topAppBar.click(link)
        val done = app.getString(R.string.BRIVELIO_CATALOG_TOP_APP_BAR_DONE_ACTION)
        awaitTrue { activity.current() is TopAppBarDemoFragment && done in activity.current().texts() }
        assertTrue(activity.current().texts().toString(), activity.current() is TopAppBarDemoFragment && done in activity.current().texts())
        activity.backToList()

        val textAppearance = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_TEXT_APPEARANCE), ShowcaseTextAppearanceFragment::class.java)
        // This screen is view-based, not compose, so it is checked by its root view type and its
        // toolbar rather than by its texts.
        assertTrue(textAppearance.toString(), textAppearance.view is R9ToolbarFrameLayout && textAppearance.requireView().findViewById<View>(R.id.toolbar) != null)
        activity.backToList()

        val textFields = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_TEXT_FIELDS), TextFieldFragment::class.java, "Username")
        val fields = textFields.texts()
        // The demo shows its own section title, the compose field label and the sample field
        // label.
        assertTrue(fields.toString(), fields.containsAll(listOf(app.getString(R.string.BRIVELIO_CATALOG_TEXT_FIELDS), app.getString(R.string.COMPOSE_TEXT_FIELD), "Username")))
        activity.backToList()

        val listItems = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_LIST_ITEMS), ListItemsFragment::class.java, "Simple / Text Chevron")
        assertTrue(listItems.texts().toString(), listItems.texts().containsAll(listOf("Simple / Text Chevron", "List Title", "Secondary Text")))
        activity.backToList()

        val chips = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_CHIPS), ChipsFragment::class.java, "Secondary text")
        assertTrue(chips.texts().toString(), chips.texts().containsAll(listOf("Chip", "Secondary text")))
        activity.backToList()

        val switch = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_SWITCH), SwitchFragment::class.java, "Play with all the switches")
        assertTrue(switch.texts().toString(), switch.texts().containsAll(listOf("Play with all the switches", "Play with all the radios")))
        activity.backToList()

        // The text demo (internal to its package) shows its samples: each a label over its link.
        val text = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_TEXT), Fragment::class.java, "I am a Link")
        // The class is matched by name, and the section is opened with Fragment as the expected
        // type, since any fragment passes that check.
        assertTrue(text.toString(), text.javaClass.name == "com.pelratra.android.admin.catalog.ui.text.TextFragment")
        assertTrue(text.texts().toString(), text.texts().containsAll(listOf("LinkEmphasis", "I am a Link")))
        activity.backToList()

        // The buttons demo shows the built buttons in their styles, each enabled and disabled.
        val buttons = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_BUTTONS), ButtonsFragment::class.java, "Solid Base")
        // Shows the plain style, its Base variant and the disabled Base variant.
        assertTrue(buttons.texts().toString(), buttons.texts().containsAll(listOf("Solid", "Solid Base", "Solid Base disabled")))
        activity.backToList()

        val recyclerView = activity.openSection(app.getString(R.string.BRIVELIO_CATALOG_RECYCLER_VIEW_EXAMPLE), RecyclerViewListFragment::class.java)
        // The example's 501 rows (0 to 500), from its view model, in the list of the binding's layout.
        awaitTrue { recyclerView.requireView().recyclerViews().singleOrNull()?.adapter?.itemCount == 501 }
        val lists = recyclerView.requireView().recyclerViews()
        // The check repeats after the wait because awaitTrue returns silently on timeout. The list
        // of counts in the message shows what was found instead.
        assertTrue(lists.map { it.adapter?.itemCount }.toString(), lists.single().adapter?.itemCount == 501)
    }
}
