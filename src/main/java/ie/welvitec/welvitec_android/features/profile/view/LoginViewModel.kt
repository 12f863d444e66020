/*
 * Marks the user as logged in through a use case when the login screen calls onUserLogin. The view
 * model keeps no state of its own.
 */
package ie.welvitec.welvitec_android.features.profile.view

import ie.welvitec.welvitec_android.common.BaseViewModel
import ie.welvitec.welvitec_android.features.profile.domain.SaveUserIsLoggedInUseCase
import ie.welvitec.welvitec_android.model.AppSettings

class LoginViewModel(
    private val saveUserIsLoggedInUseCase: SaveUserIsLoggedInUseCase,
    appSettings: AppSettings
) : BaseViewModel(appSettings) {

    fun onUserLogin() {
        saveUserIsLoggedInUseCase()
    }

}
