/*
 * Carries the main API client and the shared AppSettings, with no members declared.
 */
package ie.welvitec.welvitec_android.features.addressinternational.domain.usecases

import ie.welvitec.welvitec_android.data.api.WelvitecApi
import ie.welvitec.welvitec_android.model.AppSettings

class UpdateDeliveryInstructionsUseCase(private val api: WelvitecApi, private val appSettings: AppSettings)
