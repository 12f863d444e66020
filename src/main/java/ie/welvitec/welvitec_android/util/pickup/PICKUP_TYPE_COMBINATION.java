/*
 * Folds a list of pickup codes into one of four combinations, ignoring any code other than 1 and
 * 2. A null or empty list gives NONE.
 */
package ie.welvitec.welvitec_android.util.pickup;

import java.util.List;

/** Pickup location codes: 1 = collection at the counter, 2 = table service (restaurants only). */
public enum PICKUP_TYPE_COMBINATION {
    NONE, PICKUP_ONLY, TABLE_SERVICE_ONLY, PICKUP_AND_TABLE_SERVICE;

    public static PICKUP_TYPE_COMBINATION fromValue(List<Integer> codes, boolean isRestaurant) {
        if (codes == null) {
            return NONE;
        }
        boolean pickup = codes.contains(1);
        // Table service counts only for restaurants, so codes [1, 2] give PICKUP_ONLY when
        // isRestaurant is false.
        boolean tableService = isRestaurant && codes.contains(2);
        if (pickup) {
            return tableService ? PICKUP_AND_TABLE_SERVICE : PICKUP_ONLY;
        }
        return tableService ? TABLE_SERVICE_ONLY : NONE;
    }
}
