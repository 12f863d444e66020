/*
 * Tests the manual address screen, whose map starts at the last known location and whose Next
 * button sends the map's centre on. Without internationalization, Next opens the details screen
 * with the coordinates inside a JSON "address" argument. With it, Next geocodes through the stub
 * server and opens the form with the coordinates and the nearest address; if the server is down,
 * Next sets the view model's error and opens nothing. openAndTapNext opens the screen, checks the
 * map zoom and toolbar title, then taps Next.
 */
package ie.welvitec.welvitec_android;

import static org.junit.Assert.*;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.*;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.data.api.response.GeoResponse;
import ie.welvitec.welvitec_android.features.addressinternational.view.DeliveryAddressFormFragment;
import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto;
import ie.welvitec.welvitec_android.features.manualaddressentry.view.*;
import ie.welvitec.welvitec_android.fragment.DeliveryAddressDetailsFragment;
import ie.welvitec.welvitec_android.util.PreferencesUtils;

import java.io.IOException;

import org.junit.Test;

public class DeliveryAddressManuallyTest extends NewStartTestBase {
    private DeliveryAddressManuallyFragment screen;

    @Test
    public void mapStartsAtLastKnownLocationAndNextOpensTheDetailsWithItsCoordinates() {
        // The location is set before the screen opens, so the map reads it when it is created.
        setLastKnownLocation(53.3876, -6.0653);
        openAndTapNext();
        DeliveryAddressDto sent = new Gson().fromJson(((DeliveryAddressDetailsFragment) top())
                .requireArguments().getString("address"), DeliveryAddressDto.class);
        // The sent coordinates equal the location exactly, which shows the map's target was that
        // location.
        assertEquals("53.3876,-6.0653", sent.getLatitude() + "," + sent.getLongitude());
    }

    @Test
    public void withInternationalizationNextOpensTheFormWithTheNearestAddressAndAGeocodingErrorOpensNothing() throws IOException {
        // Starts the app again with the feature on, before any screen is opened.
        restartWithInternationalization();
        setLastKnownLocation(53.3880, -6.0660);
        openAndTapNext();
        await(() -> top() instanceof DeliveryAddressFormFragment);
        Bundle args = top().requireArguments();
        // Doubles print without trailing zeros, so 53.3880 reads "53.388" and -6.0660 reads
        // "-6.066".
        assertEquals("53.388,-6.066", args.getDouble("ARG_LATITUDE") + "," + args.getDouble("ARG_LONGITUDE"));
        GeoResponse geo = (GeoResponse) args.getSerializable("ARG_DELIVERY_ADDRESS_OBJECT");
        // The first geocoding result is the address the stub server returns for this point.
        assertEquals("5 Harbour Road, Howth", geo.getResults().get(0).getFormattedAddress());
        assertTrue(PreferencesUtils.getIsDelivery(activity));

        // Going back from the form returns to the same address screen, which is reused below.
        activity.onBackPressed();
        assertSame(screen, top());
        // With the server stopped, Next's geocoding request fails.
        server.stop();
        screen.requireView().findViewById(R.id.btnNext).performClick();
        // A ViewModelProvider on the fragment returns the instance the screen itself uses, so this
        // reads the screen's own error state.
        DeliveryAddressManuallyViewModel vm = new ViewModelProvider(screen).get(DeliveryAddressManuallyViewModel.class);
        await(() -> vm.getError().getValue() != null);
        assertSame(screen, top());
    }

    private void openAndTapNext() {
        screen = open(DeliveryAddressManuallyFragment.class, null);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertEquals(18f, map[0].getCameraPosition().zoom, 0); // its target is what Next sends
        assertEquals("Address", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        screen.requireView().findViewById(R.id.btnNext).performClick();
    }
}
