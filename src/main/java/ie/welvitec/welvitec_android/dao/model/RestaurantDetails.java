/*
 * Details returned by WelvitecApi.getRestaurantDetails: opening and closing times split into hour
 * and minute, minimum order, a pre-order flag, pickup type codes, pre-order time entries and
 * concession stores. Every field is boxed or a list and has only a getter, so absent values come
 * back as null.
 */
package ie.welvitec.welvitec_android.dao.model;

import ie.welvitec.welvitec_android.data.dto.restaurant.TimesForReorderDTO;

import java.util.List;

public class RestaurantDetails {
    private String name;
    private String address;
    private String logoUrl;
    /**
     * Unboxing a null hour or minute into an int throws NullPointerException.
     */
    private Integer openHour;
    private Integer openMinute;
    private Integer closeHour;
    private Integer closeMinute;
    private Double minOrder;
    private Boolean allowPreOrdersAndTableService;
    private List<Integer> pickupLocationTypeCodes;
    /**
     * TimesForReorderDTO declares no fields, so each entry carries no data of its own.
     */
    private List<TimesForReorderDTO> timesForPreorderIfConsist;
    private List<ConcessionStore> concessionStores;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getOpenHour() {
        return openHour;
    }

    public Integer getOpenMinute() {
        return openMinute;
    }

    public Integer getCloseHour() {
        return closeHour;
    }

    public Integer getCloseMinute() {
        return closeMinute;
    }

    public Double getMinOrder() {
        return minOrder;
    }

    public Boolean getAllowPreOrdersAndTableService() {
        return allowPreOrdersAndTableService;
    }

    public List<Integer> getPickupLocationTypeCodes() {
        return pickupLocationTypeCodes;
    }

    public List<TimesForReorderDTO> getTimesForPreorderIfConsist() {
        return timesForPreorderIfConsist;
    }

    public List<ConcessionStore> getConcessionStores() {
        return concessionStores;
    }
}
