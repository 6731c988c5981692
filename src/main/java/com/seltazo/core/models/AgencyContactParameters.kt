/*
 * Holds an agency's name, logo, contacts, property type and listing type as one immutable value.
 */
package com.seltazo.core.models

data class AgencyContactParameters(
        val agencyName: String?,
        val agencyLogoUrl: String?,
        val contacts: List<ContactPerson>?,
        val contact: ContactPerson?,
        val propertyType: PropertyType?,
        val listingType: Int
)
