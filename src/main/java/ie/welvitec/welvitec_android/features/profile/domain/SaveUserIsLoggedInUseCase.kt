/*
 * Invoking it calls prefUtilsWrapper.saveIsUserLoggedIn(true), mirroring
 * SaveUserIsLoggedOutUseCase, which passes false.
 */
package ie.welvitec.welvitec_android.features.profile.domain

import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper

class SaveUserIsLoggedInUseCase(private val prefUtilsWrapper: PrefUtilsWrapper) {
    operator fun invoke() = prefUtilsWrapper.saveIsUserLoggedIn(true)
}
