// Stand-in for the dual-SIM SDK's store factory (see dualsim.common.ISimInterface): each name is one
// SharedPreferences file.
package pritetro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one private SharedPreferences file per name; each put goes through apply(), so it is
 * written to disk asynchronously.
 */
public final class PreferenceServiceFactory {

    public static PreferenceService create(Context context, String name) {
        final SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return new PreferenceService() {
            @Override
            public String getString(String key, String defValue) {
                return prefs.getString(key, defValue);
            }

            @Override
            public void putString(String key, String value) {
                prefs.edit().putString(key, value).apply();
            }

            @Override
            public long getLong(String key, long defValue) {
                return prefs.getLong(key, defValue);
            }

            @Override
            public void putLong(String key, long value) {
                prefs.edit().putLong(key, value).apply();
            }
        };
    }
}
