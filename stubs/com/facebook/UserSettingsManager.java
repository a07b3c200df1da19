// Stand-in for the analytics SDK's user settings: setting autoInitEnabled (value, lastTS),
// isInitialized once the settings are loaded.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserSettingsManager {
    public static final UserSetting autoInitEnabled = new UserSetting();
    public static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    public static void writeSettingToCache(UserSetting setting) {
        // Settings live in memory only.
    }

    public static void initializeIfNotInitialized() {
        isInitialized.set(true);
    }

    public static final class UserSetting {
        public boolean value;
        public long lastTS;
    }
}
