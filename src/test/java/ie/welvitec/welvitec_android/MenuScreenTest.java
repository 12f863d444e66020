/*
 * Tests the menu screen through MenuTestBase helpers, which open a restaurant's menu and read back
 * its rows, checkout bar and dialog text as plain strings. The tests cover loading, an unknown
 * restaurant, search, collapsing sections, and basket counts and totals. They also cover the
 * guards checked before an add, a recycled row, dishes with options, checkout routing, a changed
 * menu, concession stores and the calorie row. Basket is a singleton, so each test's basket state
 * shows in the bar and in later menus.
 */
package ie.welvitec.welvitec_android;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.features.basket.view.BasketFragment;
import ie.welvitec.welvitec_android.fragment.MapFragment;
import ie.welvitec.welvitec_android.fragment.UserPhoneNumberFragment;
import ie.welvitec.welvitec_android.fragment.basket.SelectedSectionItem;
import ie.welvitec.welvitec_android.fragment.concession_stores.ConcessionStoreListFragment;
import ie.welvitec.welvitec_android.fragment.menu.DishComponentsFragment;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.MenuItemViewHolder;
import ie.welvitec.welvitec_android.fragment.menu.menu.adapter.data.DishListItem;
import ie.welvitec.welvitec_android.model.AppConfig;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.Basket;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuScreenTest extends MenuTestBase {
    /**
     * The full row list for restaurant 101: the name, then sections marked "−" when expanded, then
     * dishes with description and price. It ends with the calorie row and an empty last row.
     */
    static final List<String> BISTRO = asList("Green Bistro", "Starters \u2212", "Tomato Soup With brown bread €4.50",
            "Garlic Bread Toasted €3.00", "Mains \u2212", "Burger Beef burger from €11.00", "Fish and Chips Cod in batter €12.50", CAL, "");

    @Test
    public void loadShowsSectionsDishesHeaderAndCheckoutBar() {
        // Uses delivery to Dublin for restaurant 101.
        menu(listed(101, DUBLIN, DELIVERY), DELIVERY, null);
        assertEquals(BISTRO, rows());
        // The opening times come from RestaurantLogoHeaderView.render, which joins the hours and
        // minutes as "11:00 - 22:00".
        assertEquals("Green Bistro 1 Main Street, Dublin 1 11:00 - 22:00",
                text(R.id.restaurantName) + " " + text(R.id.addressLine) + " " + text(R.id.openingTimes));
        assertEquals("0 €0.00 Checkout off", bar());
    }

    @Test
    public void unknownRestaurantShowsErrorAndCloses() {
        // The stub server has no restaurant 999, so the screen shows the error toast and falls
        // back to the map.
        menu(gson.fromJson("{\"virtualRestaurantId\":999,\"open\":true}", Restaurant.class), PICKUP, null);
        await(() -> current() instanceof MapFragment);
        assertEquals("Error while loading the restaurant menu", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersDishesAndOpensEverySection() {
        menu(listed(101, DUBLIN, PICKUP), PICKUP, null);
        // Collapses Mains first, yet the results below show Mains expanded, because a search opens
        // every section.
        click(row("Mains"));
        SearchView search = (SearchView) view(R.id.svMenu);
        // Matching ignores case, so "FISH" finds "Fish and Chips"; "brown" below matches only a
        // description.
        search.setQuery("FISH", false);
        // Filtering finishes later, so the test waits for the five-row result.
        await(() -> rows().size() == 5);
        assertEquals(asList("Green Bistro", "Mains \u2212", "Fish and Chips Cod in batter €12.50", CAL, ""), rows());
        search.setQuery("brown", false);
        await(() -> rows().get(1).startsWith("Starters"));
        assertEquals(asList("Green Bistro", "Starters \u2212", "Tomato Soup With brown bread €4.50", CAL, ""), rows());
    }

    @Test
    public void headerTapCollapsesAndExpandsItsSection() {
        menu(listed(101, DUBLIN, PICKUP), PICKUP, null);
        // The first tap collapses Starters and marks it "+"; the second restores the full list.
        click(row("Starters"));
        assertEquals(asList("Green Bistro", "Starters +", "Mains \u2212", "Burger Beef burger from €11.00",
                "Fish and Chips Cod in batter €12.50", CAL, ""), rows());
        click(row("Starters"));
        assertEquals(BISTRO, rows());
    }

    @Test
    public void addAndRemoveUpdateRowCountAndTotal() {
        menu(listed(101, DUBLIN, PICKUP), PICKUP, null);
        // Tapping the soup row adds one soup, and the plus adds a second. The fish is added and
        // then removed, so its row shows no count.
        click(row("Tomato Soup"));
        click(row("Tomato Soup").findViewById(R.id.increaseQuantityIcon));
        click(row("Fish and Chips").findViewById(R.id.increaseQuantityIcon));
        click(row("Fish and Chips").findViewById(R.id.decreaseQuantityIcon));
        // A row that is in the basket shows its count after the price.
        assertEquals("Tomato Soup With brown bread €4.50 2", rows().get(2));
        assertEquals("Fish and Chips Cod in batter €12.50", rows().get(6));
        // 2 × €4.50 = €9.00.
        assertEquals("2 €9.00 Checkout", bar());
        // The basket keeps one entry per unit, so the two soups make two entries.
        assertEquals(2, Basket.getInstance().getProducts().size());
        SelectedSectionItem soup = Basket.getInstance().getProducts().get(0);
        // Adds the same soup entry 220 more times, then taps plus once: 2 + 220 + 1 = 223 soups,
        // and 223 × €4.50 = €1003.50.
        for (int i = 0; i < 220; i++) Basket.getInstance().addProduct(soup);
        click(row("Tomato Soup").findViewById(R.id.increaseQuantityIcon));
        assertEquals("223 €1003.50 Checkout", bar());
    }

    @Test
    public void emptiedBasketTakesTheRestaurantOfTheNextDish() {
        menu(listed(101, DUBLIN, PICKUP), PICKUP, null);
        click(row("Tomato Soup"));
        // Removing the only soup leaves the basket empty.
        click(row("Tomato Soup").findViewById(R.id.decreaseQuantityIcon));
        menu(listed(104, DUBLIN, PICKUP), PICKUP, null);
        click(row("Irish Stew"));
        // The emptied basket takes restaurant 104 from the new dish, with no other-restaurant
        // dialog.
        assertEquals(104L, (long) Basket.getInstance().getRestaurant().getVirtualRestaurantId());
        assertEquals("1 €13.00 Checkout", bar());
    }

    @Test
    public void guardsShowTheirDialogsInOrder() {
        // The basket holds an item from restaurant 101 before each guard is tried.
        basket(101);
        menu(listed(102, CORK, DELIVERY), DELIVERY, null);
        click(row("Chicken Wings"));
        // With an item from another restaurant in the basket, the closed message is the one that
        // shows.
        assertEquals("Sorry, this restaurant is currently closed", content());
        menu(listed(104, DUBLIN, DELIVERY), DELIVERY, null);
        click(row("Irish Stew"));
        // Restaurant 104 is open but cannot deliver here, and confirming the dialog goes to the
        // map.
        assertEquals("Sorry, you are not within the delivery zone for this restaurant. Please check your location on the map screen.", content());
        positive();
        assertTrue(current() instanceof MapFragment);
        menu(listed(104, DUBLIN, PICKUP), PICKUP, null);
        click(row("Irish Stew"));
        // For pickup with 104, only the other-restaurant rule applies.
        assertEquals("You can't add items from another restaurant while the basket is not empty", content());
        positive();
        // Confirming replaces the basket's restaurant with 104 and adds the stew, so the count is
        // 1 and the total €13.00.
        assertEquals(104L, (long) Basket.getInstance().getRestaurant().getVirtualRestaurantId());
        assertEquals("Irish Stew Lamb €13.00 1", rows().get(2));
        assertEquals("1 €13.00 Checkout", bar());
    }

    @Test
    public void rowRecycledForADishWithoutImageHidesTheImage() {
        // The row is inflated and bound directly, without a list or parent.
        View v = LayoutInflater.from(activity).inflate(R.layout.menu_item_view, null);
        MenuItemViewHolder row = new MenuItemViewHolder(v);
        List<Integer> shown = new ArrayList<>();
        // The same holder is bound first to a dish with layout type 1 and an image URL, then to a
        // type 3 dish without one, as a recycled row would be.
        for (String dish : new String[]{"{\"cellLayoutType\":1,\"imageUrl\":\"http://127.0.0.1:8089/1.png\"}", "{\"cellLayoutType\":3}"}) {
            row.setMenuItemData(DishListItem.create(gson.fromJson(dish, SectionItem.class), 0, NumberFormat.getInstance(), false, false), null, 1080);
            shown.add(v.findViewById(R.id.thumbnailDishImage).getVisibility());
        }
        // The image that showed for the first dish is hidden for the second.
        assertEquals(asList(View.VISIBLE, View.GONE), shown);
    }

    @Test
    public void dishWithOptionsOpensItsComponentsScreen() {
        menu(listed(101, DUBLIN, PICKUP), PICKUP, null);
        click(row("Burger"));
        // A tap on the dish with options opens its components screen instead of adding it.
        assertTrue(current() instanceof DishComponentsFragment);
        Bundle b = current().requireArguments();
        // The dish and the restaurant arrive as JSON strings, and the currency arrives as its ISO
        // code.
        assertEquals("Burger", gson.fromJson(b.getString("sectionItem"), SectionItem.class).getName());
        assertEquals("EUR", b.getString("arg.iso.currency.code"));
        assertEquals(101L, (long) gson.fromJson(b.getString("restaurant"), Restaurant.class).getVirtualRestaurantId());
        // Opening the components screen adds nothing to the basket.
        assertFalse(Basket.getInstance().hasItems());
    }

    @Test
    public void checkoutAlertsBelowMinimumThenOpensPhoneOrBasket() {
        menu(listed(101, DUBLIN, PICKUP), PICKUP, null);
        click(row("Tomato Soup"));
        click(view(R.id.statusRestaurant));
        // €4.50 is below the €10.00 minimum, so checkout only alerts; adding the fish makes it
        // €17.00, which passes.
        assertEquals("Minimum order for this restaurant is €10.00", content());
        click(row("Fish and Chips"));
        click(view(R.id.statusRestaurant));
        // No cookie is set yet, so checkout goes to the phone number screen; after the cookie is
        // set below, the same tap opens the basket.
        assertTrue(current() instanceof UserPhoneNumberFragment);
        activity.getSupportFragmentManager().popBackStack();
        AppSettings.getInstance().setCookie("ann-session");
        // The rebuilt view's header shows opening times only once the menu's search is back.
        await(() -> current() == menu && !text(R.id.openingTimes).isEmpty());
        click(view(R.id.statusRestaurant));
        assertTrue(current() instanceof BasketFragment);
        // The basket still belongs to restaurant 101 after the detour.
        assertEquals(101L, (long) Basket.getInstance().getRestaurant().getVirtualRestaurantId());
    }

    @Test
    public void changedMenuEmptiesBasketWithPopUp() {
        basket(106);
        menu(listed(106, DUBLIN, PICKUP), PICKUP, null);
        // Opening 106 with a basket item from 106 empties the basket and shows the popup.
        assertFalse(Basket.getInstance().hasItems());
        assertEquals("The menu has been updated, so your basket was emptied.", content());
        // The dish rows load after the popup.
        await(() -> rows().get(2).equals("Steak Sirloin €22.00"));
        basket(106);
        Restaurant r = listed(106, DUBLIN, PICKUP);
        // With another menu id on the restaurant, the basket filled again is still emptied, and
        // the same steak row appears.
        r.setMenuId(2002L);
        menu(r, PICKUP, null);
        await(() -> !Basket.getInstance().hasItems() && rows().get(2).equals("Steak Sirloin €22.00"));
    }

    @Test
    public void concessionRestaurantOpensItsStoreList() {
        menu(listed(105, DUBLIN, PICKUP), PICKUP, null);
        // Restaurant 105 opens its concession store list instead of a dish list, and the stores
        // arrive as a parcelable list.
        assertTrue(current() instanceof ConcessionStoreListFragment);
        List<ConcessionStore> stores = current().requireArguments().getParcelableArrayList("concession_stores");
        assertEquals("cs-1 Noodle Bar cs-2 Pizza Corner", stores.get(0).getUuid() + " " + stores.get(0).getName()
                + " " + stores.get(1).getUuid() + " " + stores.get(1).getName());
        // Passing a store id opens that store's dishes.
        menu(listed(105, DUBLIN, PICKUP), PICKUP, "cs-1");
        assertEquals("Pad Thai Prawn €9.50", rows().get(2));
    }

    @Test
    public void caloriesRowFollowsAppConfig() {
        // With the flag off, the first seven rows match BISTRO, and only the empty last row
        // follows them.
        AppSettings.getInstance().setAppConfig(gson.fromJson("{\"displayCaloriesInformation\":false}", AppConfig.class));
        menu(listed(101, DUBLIN, PICKUP), PICKUP, null);
        assertEquals(BISTRO.subList(0, 7), rows().subList(0, 7));
        assertEquals(asList(""), rows().subList(7, rows().size()));
    }
}
