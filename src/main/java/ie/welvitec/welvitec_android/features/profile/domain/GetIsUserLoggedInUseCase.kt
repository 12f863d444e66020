/*
 * Invoking it returns getIsUserLoggedIn from prefUtilsWrapper; the save use cases in this package
 * write through saveIsUserLoggedIn on the same wrapper type.
 */
package ie.welvitec.welvitec_android.features.profile.domain

import ie.welvitec.welvitec_android.features.addressinternational.domain.util.PrefUtilsWrapper
import ie.welvitec.welvitec_android.model.AppSettings

class GetIsUserLoggedInUseCase(private val prefUtilsWrapper: PrefUtilsWrapper, private val appSettings: AppSettings) {
    operator fun invoke(): Boolean = prefUtilsWrapper.getIsUserLoggedIn()
}
