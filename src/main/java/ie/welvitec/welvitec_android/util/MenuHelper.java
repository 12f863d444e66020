/*
 * True only for a non-null id that equals the restaurant's stored menu id.
 */
package ie.welvitec.welvitec_android.util;

import ie.welvitec.welvitec_android.dao.model.Restaurant;

public class MenuHelper {

    public static boolean isTheSameMenu(Restaurant restaurant, Long menuId) {
        return menuId != null && menuId.equals(restaurant.getMenuId());
    }
}
