/*
 * Keeps an AppSettings reference but declares no methods.
 */
package ie.welvitec.welvitec_android.features.main.domain.usecases

import ie.welvitec.welvitec_android.model.AppSettings

class GetUserDetailsExistsUseCase(private val appSettings: AppSettings)
