/*
 * The app's start on Robolectric, as a phone starts it, for tools/start.sh (not a test; nothing
 * else runs it): creates the androidx.startup provider the manifest declares (Robolectric does not
 * create manifest providers, a phone does), opens the manifest's MAIN/LAUNCHER activity, follows the
 * activities it starts until the app settles (those opened for a result are left with back, as a
 * user leaves the first start's onboarding and sign-in offer), then prints the texts of the screen
 * reached and saves a screenshot of it (native graphics) as target/start/screen.png.
 */
package startrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import java.time.Duration;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.pelratra.android.testing.DeviceCredentialManager;
import com.pelratra.android.testing.DeviceMap;
import com.pelratra.android.testing.DeviceMeasurementService;
import com.pelratra.android.testing.OnlineConnectivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {OnlineConnectivityManager.class, DeviceCredentialManager.class,
        DeviceMap.OfFragment.class, DeviceMap.OfView.class, DeviceMeasurementService.class},
        instrumentedPackages = "com.google.android.gms.common.stats")
public class AppStart {

    private static final String STARTUP_PROVIDER = "androidx.startup.InitializationProvider";
    private static final long SETTLE_MS = Long.getLong("start.settleMs", 4000);
    private static final long TIMEOUT_MS = Long.getLong("start.timeoutMs", 90000);

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            Throwable e = failure.getException();
            // The failure comes from Robolectric's class loader, so its type is told by name.
            boolean told = e != null && (e.getClass().getName().equals(NoLauncher.class.getName())
                    || e.getClass().getName().equals(NotInBuild.class.getName()));
            System.out.println(told ? e.getMessage() : "The start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Thrown when the manifest declares no launcher activity. */
    static final class NoLauncher extends AssertionError {
        NoLauncher(String message) {
            super(message);
        }
    }

    /** Thrown when the startup provider names an initializer that is not in the build yet. */
    static final class NotInBuild extends AssertionError {
        NotInBuild(String message) {
            super(message);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();

        // A phone's Firebase provider starts Firebase from the app's project settings, which this build has none of.
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setProjectId("local").setApiKey("local").build());
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        boolean startupRun = false;
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            if (STARTUP_PROVIDER.equals(provider.name)) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                try {
                    Robolectric.buildContentProvider(type).create(provider);
                } catch (RuntimeException e) {
                    for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                        if (cause instanceof ClassNotFoundException) {
                            throw new NotInBuild("The startup provider stops: " + cause.getMessage() + " is not in the "
                                    + "build yet (not-yet-in.txt), so the initializers after it and the launcher do not run.");
                        }
                    }
                    throw e;
                }
                startupRun = true;
                System.out.println("Startup provider created: " + provider.authority + " (its initializers ran)");
            }
        }
        if (!startupRun) {
            System.out.println("No androidx.startup provider is declared in the manifest: no initializers ran.");
        }

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = pm.queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            throw new NoLauncher("No launcher is declared: src/main/AndroidManifest.xml has no activity with "
                    + "action MAIN and category LAUNCHER, so there is nothing to start.");
        }
        ActivityInfo launcher = launchers.get(0).activityInfo;
        System.out.println("Launcher: " + launcher.name);
        Intent launch = new Intent(main).setClassName(launcher.packageName, launcher.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Native graphics draw real frames: the splash's keep-on-screen condition cancels each draw until the app is
        // ready, and a frame that runs at once would spin inside the first layout. Frames come at a frame's interval,
        // as on a phone, and the loop below lets the clock run.
        ShadowChoreographer.setPaused(true);
        Activity screen = open(launcher.name, launch);

        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < SETTLE_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(app).getNextStartedActivity();
            Intent next = started == null ? null : started.intent;
            if (next != null && next.getComponent() != null && started.requestCode >= 0) {
                // A screen opened for a result (the first start's onboarding and sign-in offer): the
                // user leaves it with back, and its starter goes on.
                System.out.println("Closing " + next.getComponent().getClassName() + " (opened for a result): back");
                shadowOf(screen).receiveResult(next, Activity.RESULT_CANCELED, null);
                quietSince = System.currentTimeMillis();
            } else if (next != null && next.getComponent() != null) {
                screen = open(next.getComponent().getClassName(), next);
                quietSince = System.currentTimeMillis();
            } else {
                Thread.sleep(100);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen reached: " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        View root = screen.getWindow().getDecorView().getRootView();
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(root, texts);
        System.out.println(texts.isEmpty() ? "No text on the screen." : "Texts on the screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        screenshot(root, new File(System.getProperty("start.out", "target/start"), "screen.png"));
    }

    private static Activity open(String className, Intent intent) throws ClassNotFoundException {
        System.out.println("Opening " + className);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shown texts and descriptions: of views, and of the virtual nodes of views that have them (Compose). */
    private static void collectTexts(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView tv && tv.getText() != null && tv.getText().length() > 0) {
            texts.add(tv.getText().toString());
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            texts.add(view.getContentDescription().toString());
        }
        AccessibilityNodeProvider provider = view.getAccessibilityNodeProvider();
        if (provider != null) {
            collectNodeTexts(provider, provider.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID), texts, 0);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void collectNodeTexts(AccessibilityNodeProvider provider, AccessibilityNodeInfo node, Set<String> texts, int depth) {
        if (node == null || depth > 64) {
            return;
        }
        if (node.getText() != null && node.getText().length() > 0) {
            texts.add(node.getText().toString());
        } else if (node.getContentDescription() != null && node.getContentDescription().length() > 0) {
            texts.add(node.getContentDescription().toString());
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            long childId = node.getChildId(i);
            collectNodeTexts(provider, provider.createAccessibilityNodeInfo(AccessibilityNodeInfo.getVirtualDescendantId(childId)), texts, depth + 1);
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No screenshot: Robolectric has no native graphics for this machine ("
                    + System.getProperty("os.name") + " " + System.getProperty("os.arch") + ").");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
