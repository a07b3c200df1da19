/*
 * Application entry point that sets up shared state before any activity runs: the ad-unit
 * preferences, the document database singleton, the ad and analytics SDKs, and the Facebook event
 * logger kept in analytics. logEvent sends events through that logger, so it can only be used once
 * onCreate has set the field. Each activity created afterwards has its window styled through a
 * lifecycle callback.
 */
package com.telvito.pdfscanner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.cache.AdUnitConfig;
import app.cache.store.DocumentDatabase;
import app.util.Utils;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class ScannerApp extends Application {

    public static AppEventsLogger analytics;
    public static boolean useTestAdIds;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the ad-unit config can read its "config" preferences from here on.
        AdUnitConfig.instance.preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        MobileAds.initialize(this);
        FirebaseAnalytics.getInstance(this);

        // Static singleton that other classes, such as BatchManageActivity through
        // getAllDocuments, read documents from.
        DocumentDatabase.instance = new DocumentDatabase(this);

        // Turns Facebook auto-init on and stamps the setting with the current time; it is written
        // to the cache directly if the settings manager is ready, otherwise the manager is
        // initialized first.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.isFullyInitialized = true;
        UserSettingsManager.autoInitEnabled.value = true;
        UserSettingsManager.autoInitEnabled.lastTS = System.currentTimeMillis();
        if (UserSettingsManager.isInitialized.get()) {
            UserSettingsManager.writeSettingToCache(UserSettingsManager.autoInitEnabled);
        } else {
            UserSettingsManager.initializeIfNotInitialized();
        }
        ActivityLifecycleTracker.startTracking((Application) FacebookSdk.applicationContext, FacebookSdk.applicationId);
        AppEventsLogger.activateApp(this);

        // Kept in a static field so logEvent can reach it from any class.
        analytics = AppEventsLogger.newLogger(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                // Each created activity gets the full-screen layout flags and the primary status
                // bar color.
                styleWindow(ScannerApp.this, a);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Returns the "scandoc" folder under external storage, creating it when absent; the mkdirs
     * result is only logged, so the folder may still be missing when it is returned.
     */
    public static File getScanFolder(Context context) {
        final File exDir = Environment.getExternalStorageDirectory();
        final File docDir = new File(exDir, "scandoc");
        if (!docDir.exists()) {
            Utils.log(new String[]{"mkdir ?" + docDir.mkdirs()});
        }
        return docDir;
    }

    /**
     * Sends one analytics event. Each pair becomes a string in the bundle and the first pair's
     * value is the event name, so a single pair ("event", "enter_management") logs event
     * "enter_management" carrying event=enter_management plus event_time. At least one pair must
     * be passed: an empty array fails on params[0].
     */
    public static void logEvent(Pair<String, String>... params) {
        if (params == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < params.length; i++) {
            bundle.putString(params[i].first, params[i].second);
        }
        // Put after the pairs, so it overrides any pair also keyed "event_time".
        bundle.putLong("event_time", System.currentTimeMillis());
        analytics.loggerImpl.logEvent(params[0].second, bundle);
    }

    /**
     * Lays content out behind the status bar and paints the bar with the app's primary color.
     */
    public static void styleWindow(ScannerApp app, Activity a) {
        final Window window = a.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(app.getResources().getColor(R.color.colorPrimary));
    }

}
