/*
 * Restaurant entry from WelvitecApi.getRestaurants, with boxed fields that stay null when absent.
 * The only mutable field is menuId, and from makes a field-by-field copy, so setting a menu id on
 * the copy does not alter the source.
 */
package ie.welvitec.welvitec_android.dao.model;

public class Restaurant {
    private Long virtualRestaurantId;
    private Long physicalRestaurantId;
    private String name;
    private String address;
    private Boolean open;
    private Boolean userOutsideDeliveryZone;
    private String isoCurrency;
    private String timeZoneCode;
    private Long menuId;

    /**
     * Every field is an immutable Long, Boolean or String, so copying references gives a fully
     * separate object; a null argument throws NullPointerException.
     */
    public static Restaurant from(Restaurant r) {
        Restaurant c = new Restaurant();
        c.virtualRestaurantId = r.virtualRestaurantId;
        c.physicalRestaurantId = r.physicalRestaurantId;
        c.name = r.name;
        c.address = r.address;
        c.open = r.open;
        c.userOutsideDeliveryZone = r.userOutsideDeliveryZone;
        c.isoCurrency = r.isoCurrency;
        c.timeZoneCode = r.timeZoneCode;
        c.menuId = r.menuId;
        return c;
    }

    public Long getVirtualRestaurantId() {
        return virtualRestaurantId;
    }

    public Long getPhysicalRestaurantId() {
        return physicalRestaurantId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Boolean, so null means no value was given; unboxing it in a condition throws.
     */
    public Boolean getOpen() {
        return open;
    }

    public Boolean getUserOutsideDeliveryZone() {
        return userOutsideDeliveryZone;
    }

    public String getIsoCurrency() {
        return isoCurrency;
    }

    public String getTimeZoneCode() {
        return timeZoneCode;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }
}
