/*
 * Marks the user as logged out through a use case when the profile screen calls onUserLoggedOut.
 * The view model keeps no state and returns nothing.
 */
package ie.welvitec.welvitec_android.features.profile.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.features.profile.domain.SaveUserIsLoggedOutUseCase
import ie.welvitec.welvitec_android.model.AppSettings

class ProfileViewModel(
    private val saveUserIsLoggedOutUseCase: SaveUserIsLoggedOutUseCase,
    appSettings: AppSettings
): BaseViewModel(appSettings) {

    fun onUserLoggedOut() {
        saveUserIsLoggedOutUseCase()
    }

}
