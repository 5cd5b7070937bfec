/*
 * Holds the process-wide application instance and the startup state other code reads back.
 * onCreate registers the instance on the event bus, builds the displayOptions configuration,
 * forces an overflow menu and calls initializeServices, which clears startupState and records
 * startTime. The two event handlers then either post AppReadyEvent, but only when isUserSignedIn
 * holds, or, when tag manager setup fails, publish and keep a StartupConfigEvent with null. The
 * request queue and session store are built on first access and reused after that, and preferences
 * keep the last version seen and a default clock format.
 */
package com.cf.flightsearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.c.e_2;
import android.view.ViewConfiguration;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cf.flightsearch.c.AuthManager;
import com.cf.flightsearch.c.Analytics;
import com.cf.flightsearch.c.CurrencyItemClickListener;
import com.cf.flightsearch.c.FeeRepository;
import com.cf.flightsearch.c.ImageLoader;
import com.cf.flightsearch.e.AppReadyEvent;
import com.cf.flightsearch.e.EventBus;
import com.cf.flightsearch.e.GoogleTagManagerInitializedEvent;
import com.cf.flightsearch.e.OptimizelyStartedEvent;
import com.cf.flightsearch.e.StartupConfigEvent;
import com.crashlytics.android.Crashlytics;
import com.f.a.b.d_2;
import com.f.a.b.f_2;
import com.f.a.b.h;
import com.f.a.b.j;
import com.facebook.v;
import com.squareup.a.l;

import java.lang.reflect.Field;
import java.util.Locale;

public class CheapFlightsApplication extends e_2 {
	/**
	 * Assigned in the constructor, so getInstance returns null until the framework has constructed
	 * the application object.
	 */
	private static CheapFlightsApplication sInstance;
	private f_2 displayOptions;
	private RequestQueue requestQueue;
	private long startTime;

	private FeeRepository sessionStore;
	private boolean initialized;
	private StartupConfigEvent startupState;

	public CheapFlightsApplication() {
		sInstance = this;
	}

	public static CheapFlightsApplication getInstance() {
		return sInstance;
	}

	public StartupConfigEvent getStartupState() {
		return startupState;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public boolean isUserSignedIn() {
		// Both must hold: the ImageLoader instance must report ready and AuthManager must report a
		// signed-in user.
		return ImageLoader.getInstance((Context) this).isReady() && AuthManager.getInstance().isSignedIn();
	}

	private void postAppReadyEvent() {
		// Both the tag manager success handler and the Optimizely handler call this, so each of
		// those events can post its own AppReadyEvent.
		if (isUserSignedIn()) {
			EventBus.getInstance().post(new AppReadyEvent());
		}
	}

	public RequestQueue getRequestQueue() {
		// Built and started on the first call only; later calls return the same queue.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
			requestQueue.start();
		}
		return requestQueue;
	}

	public f_2 getDisplayOptions() {
		return displayOptions;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		CurrencyItemClickListener.initialize(this);
		// Registration lets the @l-annotated handlers at the end of this class receive events.
		EventBus.getInstance().register(this);
		v.a(getApplicationContext());

		displayOptions = new f_2();
		displayOptions.a(true);
		displayOptions.b(true);
		displayOptions.c(true);
		displayOptions.a(Bitmap.Config.RGB_565);
		displayOptions.a(com.f.a.b.a.e_2.IN_SAMPLE_INT);

		d_2 imageOptions = displayOptions.a();

		j builder = new j(getApplicationContext());
		builder.a(new com.f.a.a.b.a.b_2(2097152));
		builder.b(10);
		builder.a(5);
		builder.a(imageOptions);
		h config = builder.a();
		com.f.a.b.g_2.a().a(config);

		// Runs after the displayOptions setup and before initializeServices, so services start
		// last in onCreate.
		forceOverflowMenu();

		initializeServices();
	}

	private void forceOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Reflection sets the menu-key flag on the ViewConfiguration to false. If the field is
			// missing, getDeclaredField throws and the catch leaves the default behavior.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField(
					"sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			// Ignore
		}
	}

	/**
	 * Returns true when no version name was saved yet, or when the saved name differs and the
	 * current name starts with prefix. For example, saved "3.1", current "3.2" and prefix "3."
	 * gives true, while prefix "4." gives false. The current code and name are written every time,
	 * so a second call on the same version returns false.
	 */
	public boolean isVersionUpdated(String prefix) {
		boolean isUpdated = false;

		SharedPreferences shared = getPreferences();
		String savedName = shared.getString(
				getString(R.string.pref_last_version_name_key),
				null);

		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

			String currentName = info.versionName;
			if (savedName == null
					|| (!savedName.equals(currentName) && currentName.startsWith(prefix))) {
				isUpdated = true;
			}

			SharedPreferences.Editor editor = shared.edit();
			editor.putInt(getString(R.string.pref_last_version_code_key), info.versionCode);
			editor.putString(getString(R.string.pref_last_version_name_key), info.versionName);
			editor.apply();

		} catch (PackageManager.NameNotFoundException e) {
			// Ignore
		}
		return isUpdated;
	}

	public SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public FeeRepository getSessionStore() {
		if (sessionStore == null) {
			sessionStore = FeeRepository.create(this);
		}
		return sessionStore;
	}

	public void initializeServices() {
		// Cleared so that getStartupState reports null until a failure event sets it again.
		startupState = null;
		startTime = System.currentTimeMillis();
		Analytics.getInstance().initialize(this);

		// Initialize Crashlytics.
		d.a.a.a.f_2.a(this, new Crashlytics());

		setDefaultClockFormat();
		ImageLoader.getInstance((Context) this).initialize(this);
	}

	private void setDefaultClockFormat() {
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
		// Runs only when no clock preference is stored, so an existing choice is never
		// overwritten.
		if (!shared.contains(getString(R.string.pref_clock_key))) {
			boolean is24Format = false;

			String format = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
			if (format != null) {
				// A system value of "24" gives 24-hour format. Any other value, such as "12",
				// gives 12-hour.
				is24Format = (format.compareTo("24") == 0);
			} else {
				// Used when the system setting is unset: CA and US default to 12-hour and every
				// other country to 24-hour.
				String country = Locale.getDefault().getCountry();
				if (country.compareTo("CA") == 0) {
					is24Format = false;
				} else if (country.compareTo("US") == 0) {
					is24Format = false;
				} else {
					is24Format = true;
				}
			}

			SharedPreferences.Editor editor = shared.edit();
			editor.putBoolean(getString(R.string.pref_clock_key), is24Format);
			editor.apply();
		}
	}

	@l
	public void onGoogleTagManagerInitialized(GoogleTagManagerInitializedEvent event) {
		if (event.isSuccessful()) {
			Analytics.getInstance().onTagManagerLoaded();
			postAppReadyEvent();
		} else {
			// Kept in startupState as well as posted, so code that checks later can still see the
			// failure through getStartupState.
			startupState = new StartupConfigEvent(null);
			EventBus.getInstance().post(startupState);
		}
	}

	@l
	public void onOptimizelyStarted(OptimizelyStartedEvent event) {
		postAppReadyEvent();
	}
}
