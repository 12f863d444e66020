/*
 * Fetches restaurants for the current location and order type and caches them. The location and
 * the delivery flag are read when invoke is called, not when the Single is subscribed. A
 * successful list is stored in appSettings.restaurants before it reaches the subscriber.
 */
package ie.welvitec.welvitec_android.features.restaurants.usecases

import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.data.api.WelvitecApi
import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper
import ie.welvitec.welvitec_android.model.AppSettings
import ie.welvitec.welvitec_android.model.LocationSingleton
import ie.welvitec.welvitec_android.model.net.DeliveryType
import io.reactivex.Single

class UpdateRestaurantListUseCase(
    private val api: WelvitecApi,
    private val appSettings: AppSettings,
    private val prefUtilsWrapper: PrefUtilsWrapper
) {
    /**
     * Not marked operator, so callers must write invoke() rather than call the instance directly.
     */
    fun invoke(): Single<List<Restaurant>> {
        val location = LocationSingleton.getInstance().locationInLatLng
        // true selects DeliveryType.DELIVERY_TYPE and false selects PICKUP_TYPE; the chosen
        // value's type field is what the api receives.
        val deliveryType = if (prefUtilsWrapper.getIsDelivery()) DeliveryType.DELIVERY_TYPE else DeliveryType.PICKUP_TYPE
        return api.getRestaurants(location.latitude, location.longitude, deliveryType.type)
            .doOnSuccess { appSettings.restaurants = it }
    }
}
