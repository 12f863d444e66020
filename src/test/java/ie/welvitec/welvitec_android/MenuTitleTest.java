/*
 * Tests what MenuFragment's title bar shows for each delivery type and address argument, and what
 * the title click opens. It also checks that a config loaded earlier survives a start whose reload
 * fails. Finally it checks which saved delivery location RestaurantViewModel reports when address
 * internationalization is on, which depends on the session cookie and AppSettings' current
 * address. New starts go through NewStartTestBase.restart, which serves an edited copy of the stub
 * server's data.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.*;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto;
import ie.welvitec.welvitec_android.features.main.model.AppConfigViewModel;
import ie.welvitec.welvitec_android.features.restaurants.view.RestaurantViewModel;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.MenuFragment;
import ie.welvitec.welvitec_android.model.AppSettings;

import java.io.IOException;

import kotlin.Pair;
import org.junit.Test;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class MenuTitleTest extends NewStartTestBase {
    /**
     * The deliveryLocationId 12 in this address is the value the title click is expected to hand
     * to MapFragment.
     */
    private static final String HOWTH = "{\"deliveryLocationId\":12,\"addressLine1\":\"5 Harbour Road\",\"city\":\"Howth\"}";

    @Test
    public void configLoadedAtStartIsKeptWhenTheNextStartCannotLoadIt() throws IOException {
        restart("\"14453\"", "\"1\""); // the server no longer has a config for this app
        AppConfigViewModel vm = ViewModelCompat.getViewModel(activity, AppConfigViewModel.class);
        // Waiting for the view model's error ensures the failed load has been reported before the
        // earlier calorie flag is checked.
        await(() -> vm.getError().getValue() != null);
        assertTrue(AppSettings.getInstance().getAppConfig().getDisplayCaloriesInformation());
    }

    @Test
    public void deliveryTitleIsTheUnderlinedAddressOpeningTheRootWithItsIdAndPickupHasItsOwn() {
        // Delivery (type 1) expects addressLine1 and city joined by ", " as the title.
        TextView title = menu(1, HOWTH, "5 Harbour Road, Howth");
        assertTrue((title.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        title.performClick();
        // top() drains the main looper first, so the click's fragment transaction is committed
        // before MapFragment's arguments are read.
        assertEquals(12, ((MapFragment) top()).requireArguments().getInt("deliveryLocationId"));
        // The same address with pickup (type 2) gives the fixed collection text instead.
        menu(2, HOWTH, "Select items for collection");
    }

    @Test
    public void withoutAddressTitleIsEmptyAndWithInternationalizationItIsTheSavedLocationMatchingTheCurrentOneElseTheLastOrNone()
            throws IOException {
        menu(1, null, "");
        AppSettings.getInstance().setCookie("ann-session");
        restartWithInternationalization();
        setCurrentAddressId(11);
        // With internationalization on, the title comes from the saved location whose id matches
        // the current one (11), not from the HOWTH argument.
        menu(1, HOWTH, "1 Main Street, Dublin 1");
        // Id 99 matches no saved location and null matches none, so both fall back to the last
        // saved entry, the Howth one with id 12.
        for (Integer id : new Integer[]{99, null}) {
            setCurrentAddressId(id);
            assertEquals(new Pair<>("5 Harbour Road, Howth", 12), parameters());
        }
        AppSettings.getInstance().setCookie("bob-session"); // no saved locations
        // A session with no saved locations gives an empty address and id 0.
        assertEquals(new Pair<>("", 0), parameters());
    }

    private static Pair<String, Integer> parameters() {
        RestaurantViewModel vm = KoinJavaComponent.get(RestaurantViewModel.class);
        // An empty DeliveryAddressDto is passed, and the result is read from the success LiveData
        // once it is non-null.
        vm.getDeliveryAddressParameters(new DeliveryAddressDto());
        await(() -> vm.getOnGetDeliveryAddressParametersSuccess().getValue() != null);
        return vm.getOnGetDeliveryAddressParametersSuccess().getValue();
    }

    private TextView menu(int deliveryType, String address, String title) {
        Bundle args = new Bundle();
        args.putString(MenuFragment.ARG_RESTAURANT, "{\"virtualRestaurantId\":101,\"open\":true,\"isoCurrency\":\"EUR\",\"menuId\":1001}");
        args.putInt("restaurant_type", 1);
        args.putString(MenuFragment.ARG_DEPRECATED_ADDRESS, address);
        args.putInt(MenuFragment.ARG_DELIVERY_TYPE, deliveryType);
        open(MenuFragment.class, args);
        // contentEquals compares characters, so a styled CharSequence in the title still matches
        // the plain expected string. The title view is looked up again on each poll.
        await(() -> title.contentEquals(((TextView) activity.findViewById(R.id.titleBar)).getText()));
        return activity.findViewById(R.id.titleBar);
    }

    private static void setCurrentAddressId(Integer id) {
        DeliveryAddressDto address = new DeliveryAddressDto();
        address.setDeliveryLocationId(id);
        // Only the id is set on the address. A null id gives a current address with no location
        // id.
        AppSettings.getInstance().setCurrentAddress(address);
    }
}
