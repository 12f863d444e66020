/*
 * Empty class; MapViewModel takes one as its first constructor argument.
 */
package ie.welvitec.welvitec_android.features.map.domain.usecases

class AddDeliveryLocationUseCase
