package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Information on a property type
 */
@Suppress("MemberVisibilityCanBePrivate")
data class PropertyType(

    /**
     * ID of the property type
     */
    @c_2("id") var id: Int,

    /**
     * Whether the number of bedrooms applies to this property type
     */
    @c_2("numberOfBedroomsApplicable") var numberOfBedroomsApplicable: Boolean,

    /**
     * Property type description
     */
    @c_2("description") var description: String? = null,

    /**
     * Property type name
     */
    @c_2("name") var name: String? = null,

    /**
     * Plural property type description
     */
    @c_2("pluralDescription") var pluralDescription: String? = null,

    /**
     * Short property type description
     */
    @c_2("shortDescription") var shortDescription: String? = null,

    /**
     * URL token of this property type
     */
    @c_2("urlToken") var urlToken: String? = null) : Serializable {

    /**
     * Keep this fixed; changing it makes previously Java-serialized instances fail with
     * InvalidClassException. Sharing 123 with other models is fine because the ID is checked per
     * class.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
