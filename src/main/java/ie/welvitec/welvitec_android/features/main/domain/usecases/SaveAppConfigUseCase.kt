/*
 * Invoking it passes the given AppConfig to appRepository.saveAppConfig and returns that call's
 * result.
 */
package ie.welvitec.welvitec_android.features.main.domain.usecases

import ie.welvitec.welvitec_android.data.repository.AppRepository
import ie.welvitec.welvitec_android.model.AppConfig

class SaveAppConfigUseCase(private val appRepository: AppRepository) {
    operator fun invoke(appConfig: AppConfig) = appRepository.saveAppConfig(appConfig)
}
