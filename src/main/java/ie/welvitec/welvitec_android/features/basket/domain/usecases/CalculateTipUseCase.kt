/*
 * Empty class, held by BasketViewModel through its calculateTipUseCase field.
 */
package ie.welvitec.welvitec_android.features.basket.domain.usecases

class CalculateTipUseCase
