/*
 * Tests that the logged-in flag survives a new app start and is cleared by logging out. It also
 * tests that a restaurant refresh stores the server's list for the current location, and that a
 * failed refresh keeps the list already stored.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.*;

import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.features.profile.domain.GetIsUserLoggedInUseCase;
import ie.welvitec.welvitec_android.features.profile.view.*;
import ie.welvitec.welvitec_android.features.restaurants.view.RestaurantViewModel;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.util.PreferencesUtils;

import java.io.IOException;
import java.util.*;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

public class LoginAndRestaurantListTest extends NewStartTestBase {

    @Test
    public void loggedInFlagIsStoredAndSurvivesANewStart() throws IOException {
        KoinJavaComponent.get(LoginViewModel.class).onUserLogin();
        // After a new start, only a persisted flag can make the next check true.
        restart("", "");
        assertTrue(KoinJavaComponent.get(GetIsUserLoggedInUseCase.class).invoke());
        KoinJavaComponent.get(ProfileViewModel.class).onUserLoggedOut();
        assertFalse(KoinJavaComponent.get(GetIsUserLoggedInUseCase.class).invoke());
    }

    @Test
    public void refreshKeepsTheServersRestaurantsForTheLocationAndAServerErrorKeepsThem() {
        setLastKnownLocation(53.3498, -6.2603);
        // Delivery mode makes the refresh mark restaurants that are outside the delivery zone for
        // this location.
        PreferencesUtils.saveIsDelivery(activity, true);
        // Emptying the stored list first makes the await below wait for the fresh result.
        AppSettings.getInstance().setRestaurants(new ArrayList<>());
        RestaurantViewModel vm = KoinJavaComponent.get(RestaurantViewModel.class);
        vm.updateRestaurantsList();
        await(() -> !AppSettings.getInstance().getRestaurants().isEmpty());
        List<Restaurant> kept = AppSettings.getInstance().getRestaurants();
        StringBuilder ids = new StringBuilder();
        // Each id is followed by "x " when it is outside the zone and by a space otherwise, giving
        // entries such as "104x ".
        for (Restaurant r : kept) ids.append(r.getVirtualRestaurantId()).append(r.getUserOutsideDeliveryZone() ? "x " : " ");
        assertEquals("101 102 103 104x 105 106 107 ", ids.toString()); // only Cork is outside the zone

        server.stop();
        vm.updateRestaurantsList();
        await(() -> vm.getError().getValue() != null);
        // assertSame shows that the very list object stored before the failed refresh is still the
        // one held.
        assertSame(kept, AppSettings.getInstance().getRestaurants());
    }
}
