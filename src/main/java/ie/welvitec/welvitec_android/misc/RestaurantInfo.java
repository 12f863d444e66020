/*
 * Holds a restaurant and its type, both fixed at construction, plus details that are set later.
 * haveFullInfo reports whether the restaurant and the details are both present.
 */
package ie.welvitec.welvitec_android.misc;

import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

public class RestaurantInfo {
    private final int type;
    private final Restaurant restaurant;
    private RestaurantDetails restaurantDetails;

    public RestaurantInfo(int type, Restaurant restaurant) {
        this.type = type;
        this.restaurant = restaurant;
    }

    public int getType() {
        return type;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public RestaurantDetails getRestaurantDetails() {
        return restaurantDetails;
    }

    public void setRestaurantDetails(RestaurantDetails restaurantDetails) {
        this.restaurantDetails = restaurantDetails;
    }

    /**
     * Stays false until setRestaurantDetails receives non-null details.
     */
    public boolean haveFullInfo() {
        return restaurant != null && restaurantDetails != null;
    }
}
