/*
 * Checks that a fresh start ends resumed on the map screen with a toolbar and the server's app
 * config stored. It also checks that the Koin graph can build every listed view model and use
 * case. A missing definition or dependency fails the assertion labelled with that type's simple
 * name. AddressViewModel is resolved separately because its definition needs parameters.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import ie.welvitec.welvitec_android.data.api.response.GeoResponse;
import ie.welvitec.welvitec_android.features.addressinternational.domain.usecases.*;
import ie.welvitec.welvitec_android.features.addressinternational.view.AddressViewModel;
import ie.welvitec.welvitec_android.features.basket.view.BasketViewModel;
import ie.welvitec.welvitec_android.features.deliveryaddress.view.DeliveryAddressesViewModel;
import ie.welvitec.welvitec_android.features.drawermenu.view.DrawerMenuViewModel;
import ie.welvitec.welvitec_android.features.main.domain.usecases.GetUserDetailsExistsUseCase;
import ie.welvitec.welvitec_android.features.main.model.AppConfigViewModel;
import ie.welvitec.welvitec_android.features.manualaddressentry.view.*;
import ie.welvitec.welvitec_android.features.map.view.MapViewModel;
import ie.welvitec.welvitec_android.features.menu.view.MenuViewModel;
import ie.welvitec.welvitec_android.features.profile.domain.*;
import ie.welvitec.welvitec_android.features.profile.view.LoginViewModel;
import ie.welvitec.welvitec_android.features.profile.view.ProfileViewModel;
import ie.welvitec.welvitec_android.features.restaurants.usecases.UpdateRestaurantListUseCase;
import ie.welvitec.welvitec_android.features.restaurants.view.RestaurantViewModel;
import ie.welvitec.welvitec_android.features.wallet.view.NewCardViewModel;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.model.AppSettings;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartsWithRootScreenAndEveryDefinitionResolves() {
        // setup in the base class drives the activity to RESUMED; any other state means the start
        // did not finish.
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // The fragment container's first screen must be the map.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MapFragment);
        assertNotNull(activity.findViewById(R.id.toolbar));
        // the white-label config was loaded from the server and saved at start
        assertTrue(AppSettings.getInstance().getAppConfig().getDisplayCaloriesInformation());

        // Only the classes listed here are resolved, so a newly added view model or use case is
        // checked only once it is added to this list.
        for (Class<?> type : Arrays.asList(AppConfigViewModel.class, BasketViewModel.class,
                ChangeTargetDeliveryAddressViewModel.class, DeliveryAddressManuallyViewModel.class,
                DeliveryAddressesViewModel.class, DrawerMenuViewModel.class, LoginViewModel.class,
                MapViewModel.class, MenuViewModel.class, NewCardViewModel.class, PickRestaurantTypeViewModel.class,
                ProfileViewModel.class, RestaurantViewModel.class, SearchDeliveryAddressViewModel.class,
                GetDeliveryAddressParametersUseCase.class, GetIsFormValidUseCase.class, GetIsUserLoggedInUseCase.class,
                GetSavedDeliveryLocationsUseCase.class, GetSavedFormUseCase.class, GetUserDetailsExistsUseCase.class,
                IsAddressInternationalizationEnabledUseCase.class, SaveUserIsLoggedInUseCase.class,
                SaveUserIsLoggedOutUseCase.class, SubmitDeliveryAddressFormUseCase.class,
                UpdateDeliveryAddressFormUseCase.class, UpdateDeliveryInstructionsUseCase.class,
                UpdateRestaurantListUseCase.class)) {
            assertNotNull(type.getSimpleName(), KoinJavaComponent.get(type));
        }
        // An empty results list with status "OK" gives the view model a geocoding response that
        // holds no address.
        GeoResponse geo = new GeoResponse(Collections.emptyList(), "OK");
        // Koin hands these five values, in this order, to the AddressViewModel definition;
        // resolution depends on their count and types matching what the definition reads.
        assertNotNull(KoinJavaComponent.get(AddressViewModel.class, null,
                () -> DefinitionParametersKt.parametersOf(7, "home", geo, 53.35, -6.26)));
    }
}
