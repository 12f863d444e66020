/*
 * Fetches the user's saved delivery locations by calling the suspend API with the cookie held in
 * AppSettings; invoke switches to Dispatchers.IO, and any HTTP or network exception reaches the
 * caller.
 */
package ie.welvitec.welvitec_android.features.addressinternational.domain.usecases

import ie.welvitec.welvitec_android.common.network.SchedulerProvider
import ie.welvitec.welvitec_android.data.api.WelvitecApi
import ie.welvitec.welvitec_android.data.api.response.SavedDeliveryLocationsResponse
import ie.welvitec.welvitec_android.model.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSavedDeliveryLocationsUseCase(
    private val api: WelvitecApi,
    private val appSettings: AppSettings,
    private val schedulerProvider: SchedulerProvider
) {
    suspend operator fun invoke(): SavedDeliveryLocationsResponse =
        withContext(Dispatchers.IO) { api.getSavedDeliveryLocations(appSettings.cookie) }
}
