/*
 * Static helpers that open fragments and pass their arguments in a Bundle.
 * openDeliveryAddressDetails serializes the address to JSON with Gson under the key "address".
 * openRootWithDeliveryAddress stores the id under "deliveryLocationId" and opens MapFragment as
 * the root. The receiving fragments must read these same keys.
 */
package ie.welvitec.welvitec_android.fragment;

import android.os.Bundle;

import com.google.gson.Gson;

import ie.welvitec.welvitec_android.MainActivity;
import ie.welvitec.welvitec_android.NavigationHandler;
import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto;

public class Workflows {

    public static void openDeliveryAddressDetails(NavigationHandler navigationHandler, DeliveryAddressDto address) {
        Bundle args = new Bundle();
        args.putString("address", new Gson().toJson(address));
        navigationHandler.openFragment(DeliveryAddressDetailsFragment.class, args);
    }

    public static void openRootWithDeliveryAddress(MainActivity activity, int deliveryLocationId) {
        Bundle args = new Bundle();
        args.putInt("deliveryLocationId", deliveryLocationId);
        activity.openRootFragment(MapFragment.class, args);
    }
}
