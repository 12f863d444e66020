/*
 * Tests the menu's checkout bar for different restaurants, locations, delivery types and basket
 * contents, and tests AppSettings.convertString. barOf opens the menu for a listed restaurant
 * without a concession store and returns bar(). The expected strings hold the item count, the
 * total, the button label and, for some states, a trailing "off". convertString is checked for
 * venue types 0 to 2, with and without a currency and minimum.
 */
package ie.welvitec.welvitec_android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.model.AppConfig;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;

import org.junit.Test;

public class MenuRulesTest extends MenuTestBase {

    private String barOf(long id, double[] at, int deliveryType) {
        menu(listed(id, at, deliveryType), deliveryType, null);
        return bar();
    }

    @Test
    public void checkoutStateFollowsRestaurantZoneAndBasket() {
        // An open restaurant with an empty basket.
        assertEquals("0 €0.00 Checkout off", barOf(101, DUBLIN, PICKUP));
        click(row("Tomato Soup"));
        // One soup gives a count of 1 and a total of €4.50.
        assertEquals("1 €4.50 Checkout", bar());
        // The basket keeps the soup from 101, so its count and total carry over to restaurant
        // 103's pre-order bar.
        assertEquals("1 €4.50 Pre-order off", barOf(103, DUBLIN, PICKUP));
        // Emptied so that each case below starts from a count of zero.
        Basket.getInstance().clearBasket();
        // Restaurants 102 and 107 show CLOSED, and 103 offers pre-order for pickup. Delivery from
        // 104 to Dublin and from 103 to Cork both show "Cannot deliver".
        assertEquals(asList("0 €0.00 CLOSED off", "0 €0.00 Pre-order", "0 €0.00 CLOSED off", "0 €0.00 Cannot deliver off",
                "0 €0.00 Cannot deliver off"), asList(barOf(102, DUBLIN, PICKUP), barOf(103, DUBLIN, PICKUP),
                barOf(107, DUBLIN, PICKUP), barOf(104, DUBLIN, DELIVERY), barOf(103, CORK, DELIVERY)));
    }

    @Test
    public void basketRestaurantWithoutPhysicalIdShowsNoCountsAndAMissingOpenFlagCountsAsClosed() {
        // The basket holds one item from 101, but its restaurant record below has only a virtual
        // id and a menu id.
        basket(101);
        Basket.getInstance().setRestaurant(gson.fromJson("{\"virtualRestaurantId\":101,\"menuId\":1001}", Restaurant.class));
        assertEquals("1 €4.50 Checkout", barOf(101, DUBLIN, PICKUP));
        assertEquals("Tomato Soup With brown bread €4.50", rows().get(2));
        // This restaurant JSON has no open flag, and the bar shows CLOSED even though the basket
        // holds an item.
        menu(gson.fromJson("{\"virtualRestaurantId\":101,\"isoCurrency\":\"EUR\",\"menuId\":1001}", Restaurant.class), PICKUP, null);
        assertEquals("1 €4.50 CLOSED off", bar());
    }

    @Test
    public void convertStringPutsVenueCurrencyAndMinimum() {
        AppSettings s = AppSettings.getInstance();
        String[] out = new String[3];
        for (int v = 0; v < 3; v++) {
            // venueType 0, 1 and 2 selects the first, second and third venue name passed below.
            s.setAppConfig(gson.fromJson("{\"venueType\":" + v + "}", AppConfig.class));
            // For v = 1: "cafe", currency "€" and minimum 9.5 * 2 = 19.0, printed as "19.00". For
            // v = 2 both are null, so "{currency}" is dropped and "{minOrder}" stays as written.
            out[v] = s.convertString("{venue} min {currency}{minOrder}", "restaurant", "cafe", "store",
                    v < 2 ? "€" : null, v < 2 ? 9.5 * (v + 1) : null);
        }
        assertEquals(asList("restaurant min €9.50", "cafe min €19.00", "store min {minOrder}"), asList(out));
    }
}
