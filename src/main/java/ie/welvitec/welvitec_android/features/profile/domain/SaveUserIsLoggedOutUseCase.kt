/*
 * Invoking it calls prefUtilsWrapper.saveIsUserLoggedIn(false), the opposite of
 * SaveUserIsLoggedInUseCase's true.
 */
package ie.welvitec.welvitec_android.features.profile.domain

import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper

class SaveUserIsLoggedOutUseCase(private val prefUtilsWrapper: PrefUtilsWrapper) {
    operator fun invoke() = prefUtilsWrapper.saveIsUserLoggedIn(false)
}
