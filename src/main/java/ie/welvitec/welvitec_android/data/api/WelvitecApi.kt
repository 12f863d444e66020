/*
 * Retrofit interface for the main server: config, restaurant, details and menu calls return RxJava
 * types, saved delivery locations use a suspend call, and account calls pass the session cookie in
 * a Cookie header.
 */
package ie.welvitec.welvitec_android.data.api

import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.data.api.response.SavedDeliveryLocationsResponse
import ie.welvitec.welvitec_android.model.AppConfig
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WelvitecApi {
    @GET("app-config")
    fun getAppConfig(@Query("wlid") wlid: Int): Single<AppConfig>

    @GET("restaurants")
    fun getRestaurants(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("deliveryType") deliveryType: Int): Single<List<Restaurant>>

    /**
     * Retrofit leaves a null concessionStoreId out of the query string.
     */
    @GET("restaurants/{id}/details")
    fun getRestaurantDetails(@Path("id") id: Long, @Query("concessionStoreId") concessionStoreId: String?): Single<RestaurantDetails>

    @GET("restaurants/{id}/menu")
    fun getMenu(@Path("id") id: Long, @Query("concessionStoreId") concessionStoreId: String?): Single<Menu>

    /**
     * A suspend function returns the body directly and throws on a non-2xx response or a network
     * failure.
     */
    @GET("user/delivery-locations")
    suspend fun getSavedDeliveryLocations(@Header("Cookie") cookie: String): SavedDeliveryLocationsResponse

    /**
     * The Gson converter serializes the map as a JSON object.
     */
    @POST("user/name")
    fun changeUserName(@Header("Cookie") cookie: String, @Body body: Map<String, String>): Completable
}
