/*
 * Exposes a fixed integer WLID through an instance property.
 */
package ie.welvitec.welvitec_android.features.addressinternational.domain.util

class BuildConfigWrapper {

    val WLID: Int
        get() = 14453
}
