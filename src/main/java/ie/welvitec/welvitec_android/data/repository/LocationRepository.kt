/*
 * Holds no state or members; DI registers one shared instance.
 */
package ie.welvitec.welvitec_android.data.repository

class LocationRepository
