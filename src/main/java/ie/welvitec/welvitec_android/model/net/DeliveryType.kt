/*
 * Maps delivery to code 1 and pickup to code 2; the helpers test raw codes against them.
 */
package ie.welvitec.welvitec_android.model.net

enum class DeliveryType(val type: Int) { DELIVERY_TYPE(1), PICKUP_TYPE(2) }

fun isDeliveryType(type: Int) = type == DeliveryType.DELIVERY_TYPE.type

fun isPickupType(type: Int) = type == DeliveryType.PICKUP_TYPE.type
