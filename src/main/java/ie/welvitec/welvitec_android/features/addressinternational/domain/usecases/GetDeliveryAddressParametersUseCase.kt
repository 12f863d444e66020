package ie.welvitec.welvitec_android.features.addressinternational.domain.usecases

import ie.welvitec.welvitec_android.features.deliveryaddress.domain.model.DeliveryAddressDto
import ie.welvitec.welvitec_android.model.AppSettings

/**
 * Resolves the address text and delivery location id to send with an order, choosing the source by
 * whether address internationalization is on.
 */
class GetDeliveryAddressParametersUseCase(
    private val appSettings: AppSettings,
    private val isAddressInternationalizationEnabledUseCase: IsAddressInternationalizationEnabledUseCase,
    private val getSavedDeliveryLocationsUseCase: GetSavedDeliveryLocationsUseCase
) {
    suspend operator fun invoke(address: DeliveryAddressDto?): Pair<String, Int> =
        if (isAddressInternationalizationEnabledUseCase()) {

            val currentDeliveryLocationId = appSettings.currentAddress?.deliveryLocationId
            val deliveryLocations = getSavedDeliveryLocationsUseCase().savedDeliveryLocations
            // Falls back to the last saved location when the current address has no id or no saved
            // entry matches it; with no saved locations the pair is ("", 0), as without an address.
            val currentDeliveryLocation = deliveryLocations.firstOrNull { currentDeliveryLocationId != null && it.deliveryLocationId == currentDeliveryLocationId }
                ?: deliveryLocations.lastOrNull()
            val deliveryAddress = currentDeliveryLocation?.singleLineAddressFormat.orEmpty()
            val deliveryAddressId = currentDeliveryLocation?.deliveryLocationId ?: 0

            Pair(deliveryAddress, deliveryAddressId)
        } else {
            val deliveryAddress = address?.toAddressLine().orEmpty()
            // Without an address the pair is ("", 0), so callers get 0 as the id rather than null.
            val deliveryAddressId = address?.deliveryLocationId ?: 0

            Pair(deliveryAddress, deliveryAddressId)
        }
}
