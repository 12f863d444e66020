/*
 * Response of WelvitecApi.getSavedDeliveryLocations: a list of saved locations, each an id and a
 * one-line address.
 */
package ie.welvitec.welvitec_android.data.api.response

data class SavedDeliveryLocationsResponse(val savedDeliveryLocations: List<SavedDeliveryLocation>)

data class SavedDeliveryLocation(val deliveryLocationId: Int, val singleLineAddressFormat: String)
