/*
 * Single shared basket. Each dish unit is a separate list entry, so the quantity of a dish is the
 * number of entries with its id. The basket also remembers which restaurant its items came from.
 * clearBasket resets both the items and the restaurant.
 */
package ie.welvitec.welvitec_android.model;

import java.util.ArrayList;
import java.util.List;

import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.fragment.basket.SelectedSectionItem;

public class Basket {
    private static final Basket INSTANCE = new Basket();
    private final List<SelectedSectionItem> products = new ArrayList<>();
    private Restaurant restaurant;

    public static Basket getInstance() {
        return INSTANCE;
    }

    public List<SelectedSectionItem> getProducts() {
        return products;
    }

    public double getTotalProductsPrice() {
        double total = 0;
        // Sums the actual price of each entry, so a dish added three times counts three times. An
        // empty basket totals 0.
        for (SelectedSectionItem product : products)
            total += product.getSectionItem().getActualPrice();
        return total;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public void addProduct(SelectedSectionItem product) {
        products.add(product);
    }

    /** Removes one unit of the dish; false when the basket holds none. */
    public boolean removeProduct(Long sectionItemId) {
        // Scans from the end, so the most recently added unit of the dish is removed first.
        for (int i = products.size() - 1; i >= 0; i--) {
            if (sectionItemId.equals(products.get(i).getSectionItem().getId())) {
                products.remove(i);
                return true;
            }
        }
        return false;
    }

    public void clearBasket() {
        products.clear();
        restaurant = null;
    }

    public boolean hasItems() {
        return !products.isEmpty();
    }
}
