/*
 * Stores a fetched AppConfig in the shared AppSettings, where
 * IsAddressInternationalizationEnabledUseCase later reads it.
 */
package ie.welvitec.welvitec_android.data.repository

import ie.welvitec.welvitec_android.model.AppConfig
import ie.welvitec.welvitec_android.model.AppSettings

class AppRepository(private val appSettings: AppSettings) {
    fun saveAppConfig(appConfig: AppConfig) {
        appSettings.appConfig = appConfig
    }
}
