/*
 * Retrofit interface for a geocode/json request with latlng and result_type query parameters, sent
 * to the geocoding_url base that DI supplies.
 */
package ie.welvitec.welvitec_android.data.api

import ie.welvitec.welvitec_android.data.api.response.GeoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocodingApi {
    @GET("geocode/json")
    fun geocode(@Query("latlng") latlng: String, @Query("result_type") resultType: String): Single<GeoResponse>
}
