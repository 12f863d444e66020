/*
 * Static shortcuts that name analytics events and pass them, with optional string parameters, to
 * the tracker wrapper from Koin.
 */
package ie.welvitec.welvitec_android.util;

import java.util.Collections;

import org.koin.java.KoinJavaComponent;

public class EventTrackerUtils {

    private static void log(String name, java.util.Map<String, String> params) {
        KoinJavaComponent.get(WelvitecTrackerWrapper.class).logEvent(name, params);
    }

    public static void logOpenRestaurantMenuScreen() {
        // This event carries no parameters, so null is passed through.
        log("open_restaurant_menu_screen", null);
    }

    public static void logCheckout(String restaurantName) {
        log("checkout", Collections.singletonMap("restaurant_name", restaurantName));
    }
}
