/*
 * Stores two flags, delivery mode and logged-in state, in a private preferences file that is
 * separate from the AppSettings file. Both flags read as false until they are saved, and each
 * write goes through apply.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    private static final String IS_DELIVERY = "is_delivery";
    private static final String IS_USER_LOGGED_IN = "is_user_logged_in";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("welvitec_prefs", Context.MODE_PRIVATE);
    }

    public static void saveIsDelivery(Context context, Boolean isDelivery) {
        // The parameter is a Boolean, so a null isDelivery throws NullPointerException on
        // unboxing, and nothing is written.
        prefs(context).edit().putBoolean(IS_DELIVERY, isDelivery).apply();
    }

    public static boolean getIsDelivery(Context context) {
        return prefs(context).getBoolean(IS_DELIVERY, false);
    }

    public static void saveIsUserLoggedIn(Context context, boolean isLoggedIn) {
        prefs(context).edit().putBoolean(IS_USER_LOGGED_IN, isLoggedIn).apply();
    }

    public static boolean getIsUserLoggedIn(Context context) {
        return prefs(context).getBoolean(IS_USER_LOGGED_IN, false);
    }
}
