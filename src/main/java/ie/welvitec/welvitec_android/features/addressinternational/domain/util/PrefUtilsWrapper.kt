/*
 * Instance wrapper over the static PreferencesUtils calls for the delivery-mode and logged-in
 * flags, binding the context it was given; DI creates one with the application context.
 */
package ie.welvitec.welvitec_android.features.addressinternational.domain.util

import android.content.Context
import ie.welvitec.welvitec_android.util.PreferencesUtils

class PrefUtilsWrapper(private val context: Context) {
    fun saveIsDelivery(isDelivery: Boolean) = PreferencesUtils.saveIsDelivery(context, isDelivery)

    fun getIsDelivery() = PreferencesUtils.getIsDelivery(context)

    fun saveIsUserLoggedIn(isLoggedIn: Boolean) = PreferencesUtils.saveIsUserLoggedIn(context, isLoggedIn)

    fun getIsUserLoggedIn() = PreferencesUtils.getIsUserLoggedIn(context)
}
