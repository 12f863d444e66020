/*
 * Invoking it passes the lat/lng string and result type straight to geocodingApi.geocode and
 * returns that Single with no scheduling added.
 */
package ie.welvitec.welvitec_android.features.map.domain.usecases

import ie.welvitec.welvitec_android.data.api.GeocodingApi
import ie.welvitec.welvitec_android.data.api.response.GeoResponse
import io.reactivex.Single

class GeoCodeByLocationUseCase(private val geocodingApi: GeocodingApi) {
    operator fun invoke(latlng: String, resultType: String): Single<GeoResponse> = geocodingApi.geocode(latlng, resultType)
}
