/*
 * Reports the address internationalization flag from the stored AppConfig; comparing with true
 * turns a null flag into false.
 */
package ie.welvitec.welvitec_android.features.addressinternational.domain.usecases

import ie.welvitec.welvitec_android.model.AppSettings

class IsAddressInternationalizationEnabledUseCase(private val appSettings: AppSettings) {
    operator fun invoke() = appSettings.appConfig.addressInternationalizationEnabled == true
}
