/*
 * Returns true only when appConfig.displayCaloriesInformation is true; false and null both give
 * false.
 */
package ie.welvitec.welvitec_android.features.menu.domain.usecases

import ie.welvitec.welvitec_android.model.AppSettings

class ShouldDisplayCaloriesInformationUseCase(private val appSettings: AppSettings) {
    operator fun invoke() = appSettings.appConfig.displayCaloriesInformation == true
}
