/*
 * Builds ordered lists of ad unit ids for each ad type, held by the shared singleton instance. Ids
 * stored under a type's preference key come first and that type's built-in defaults follow.
 * BaseAdActivity takes ids from the head of the list, so stored ids are tried before defaults. The
 * preferences field must be assigned before any lookup.
 */
package app.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdUnitConfig {
    public static final AdUnitConfig instance = new AdUnitConfig();

    public SharedPreferences preferences;

    public List<String> getAdUnitIds(int type) {
        String key;
        String defaultValue;
        switch (type) {
            case 1:
                key = "remote_id_banner";
                defaultValue = "YOUR_BANNER_AD_UNIT_ID_1,YOUR_BANNER_AD_UNIT_ID_2," +
                    "YOUR_BANNER_AD_UNIT_ID_3";
                break;
            case 2:
                key = "remote_id_native";
                defaultValue = "YOUR_NATIVE_AD_UNIT_ID_1,YOUR_NATIVE_AD_UNIT_ID_2," +
                    "YOUR_NATIVE_AD_UNIT_ID_3";
                break;
            case 3:
                key = "remote_id_splash";
                defaultValue = "YOUR_SPLASH_AD_UNIT_ID_1,YOUR_SPLASH_AD_UNIT_ID_2," +
                    "YOUR_SPLASH_AD_UNIT_ID_3";
                break;
            default:
                key = "remote_id_";
                defaultValue = "";
        }
        List<String> result = new ArrayList<>();
        // A missing or empty stored value adds nothing. Example: a stored value of "a,b" for type
        // 1 gives a, b and then the three banner defaults, and duplicates are kept.
        String remoteIds = preferences.getString(key, "");
        if (!TextUtils.isEmpty(remoteIds)) {
            String[] ids = remoteIds.split(",");
            for (String id : ids) {
                result.add(id);
            }
        }

        // For an unknown type the default is empty, and splitting it yields one empty element, so
        // the list ends with an empty string.
        String[] defaultIds = defaultValue.split(",");
        for (String id : defaultIds) {
            result.add(id);
        }
        return result;
    }

    /**
     * Reads the ids of a type ahead of use, so the preferences are loaded before the next request.
     */
    public void preload(int type) {
        getAdUnitIds(type);
    }
}
