/*
 * Mutable delivery address record whose fields are all nullable; setCoordinates sets latitude and
 * longitude together, and toAddressLine builds a display line from the text fields.
 */
package ie.welvitec.welvitec_android.features.deliveryaddress.domain.model

class DeliveryAddressDto {
    var deliveryLocationId: Int? = null
    var addressLine1: String? = null
    var city: String? = null
    var latitude: Double? = null
    var longitude: Double? = null

    fun setCoordinates(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Drops null and blank parts before joining: addressLine1 "A" with city "B" gives "A, B", and
     * with a blank city it gives "A".
     */
    fun toAddressLine() = listOfNotNull(addressLine1, city).filter { it.isNotBlank() }.joinToString(", ")
}
