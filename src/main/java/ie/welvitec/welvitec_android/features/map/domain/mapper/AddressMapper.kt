/*
 * Empty class; MapViewModel takes one as its addressMapper field.
 */
package ie.welvitec.welvitec_android.features.map.domain.mapper

class AddressMapper
