/*
 * Holds configuration values that default to 0 or false. AppSettings reads it back from stored
 * JSON with Gson, so any field missing from that JSON keeps its default here.
 */
package ie.welvitec.welvitec_android.model;

public class AppConfig {

    private Integer addressEntryType = 0;
    private Boolean addressInternationalizationEnabled = false;
    private Boolean displayCaloriesInformation = false;
    private Integer venueType = 0;

    public Integer getAddressEntryType() {
        return addressEntryType;
    }

    public Boolean getAddressInternationalizationEnabled() {
        return addressInternationalizationEnabled;
    }

    public Boolean getDisplayCaloriesInformation() {
        return displayCaloriesInformation;
    }

    public Integer getVenueType() {
        return venueType;
    }
}
