/*
 * Process-wide settings store. The cookie, the app config and the current address persist in
 * private shared preferences, with the config and address stored as Gson JSON. The restaurant list
 * is kept only in memory and is lost when the process ends. Each accessor reopens the preferences
 * through the application context, so that context must exist before first use. Writes use apply,
 * so they are saved asynchronously, but reads in the same process see them at once.
 */
package ie.welvitec.welvitec_android.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ie.welvitec.welvitec_android.WelvitecApplication;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto;

public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();
    private static final String COOKIE = "cookie";
    private static final String APP_CONFIG = "app_config";
    private static final String CURRENT_ADDRESS = "current_address";

    private final Gson mGson = new Gson();
    private List<Restaurant> mRestaurants = new ArrayList<>();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return WelvitecApplication.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public String getCookie() {
        return prefs().getString(COOKIE, "");
    }

    public void setCookie(String cookie) {
        prefs().edit().putString(COOKIE, cookie).apply();
    }

    public AppConfig getAppConfig() {
        String json = prefs().getString(APP_CONFIG, null);
        // When nothing is stored, a fresh AppConfig supplies the defaults.
        return json == null ? new AppConfig() : mGson.fromJson(json, AppConfig.class);
    }

    public void setAppConfig(AppConfig appConfig) {
        prefs().edit().putString(APP_CONFIG, mGson.toJson(appConfig)).apply();
    }

    public DeliveryAddressDto getCurrentAddress() {
        // Gson returns null for a null JSON string, so when no address has been saved this returns
        // null.
        return mGson.fromJson(prefs().getString(CURRENT_ADDRESS, null), DeliveryAddressDto.class);
    }

    public void setCurrentAddress(DeliveryAddressDto address) {
        prefs().edit().putString(CURRENT_ADDRESS, mGson.toJson(address)).apply();
    }

    public List<Restaurant> getRestaurants() {
        // Returns the live list, so changes made by the caller alter the stored list.
        return mRestaurants;
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        mRestaurants = restaurants;
    }

    public String convertString(String message, String restaurantWord, String cafeWord, String storeWord,
                                String currencySymbol, Double minOrder) {
        int venueType = getAppConfig().getVenueType();
        // Venue type 1 picks the cafe word, 2 picks the store word, and any other value picks the
        // restaurant word.
        String venue = venueType == 1 ? cafeWord : venueType == 2 ? storeWord : restaurantWord;
        String result = message.replace("{venue}", venue)
                .replace("{currency}", currencySymbol == null ? "" : currencySymbol);
        // A null minOrder leaves any {minOrder} placeholder in place. Otherwise the value is
        // written with two decimals and a dot, so 7.5 becomes 7.50.
        return minOrder == null ? result : result.replace("{minOrder}", String.format(Locale.US, "%.2f", minOrder));
    }
}
