/*
 * Gson model of a geocoding reply: each result holds a formatted address, read from
 * formatted_address, and a lat/lng point; every class is Serializable for use in a Bundle.
 */
package ie.welvitec.welvitec_android.data.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GeoResponse(val results: List<GeoResult>, val status: String) : Serializable

data class GeoResult(
    @SerializedName("formatted_address") val formattedAddress: String,
    val geometry: GeoGeometry
) : Serializable

data class GeoGeometry(val location: GeoLocation) : Serializable

data class GeoLocation(val lat: Double, val lng: Double) : Serializable
