/*
 * Empty class used as the element type of the pre-order times list in RestaurantDetails.
 */
package ie.welvitec.welvitec_android.data.dto.restaurant;

public class TimesForReorderDTO {
}
