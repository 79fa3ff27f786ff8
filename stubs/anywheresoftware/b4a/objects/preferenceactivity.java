package anywheresoftware.b4a.objects;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

/** Part of the framework runtime replacement: preferences. */
public class preferenceactivity {
    /** Reads and writes the application's default SharedPreferences. */
    public static class PreferenceManager {
        private static SharedPreferences preferences() {
            return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
        }

        public boolean GetBoolean(String key) {
            return preferences().getBoolean(key, false);
        }

        public void SetBoolean(String key, boolean value) {
            preferences().edit().putBoolean(key, value).commit();
        }
    }
}
