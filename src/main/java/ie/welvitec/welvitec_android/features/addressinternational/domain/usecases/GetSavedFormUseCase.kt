/*
 * Holds a PrefUtilsWrapper and declares no members.
 */
package ie.welvitec.welvitec_android.features.addressinternational.domain.usecases

import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper

class GetSavedFormUseCase(private val prefUtilsWrapper: PrefUtilsWrapper)
