package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Information on a property type
 */
@Suppress("MemberVisibilityCanBePrivate")
data class PropertyType(

    /**
     * ID of the property type
     */
    @SerializedName("id") var id: Int,

    /**
     * Whether the number of bedrooms applies to this property type
     */
    @SerializedName("numberOfBedroomsApplicable") var numberOfBedroomsApplicable: Boolean,

    /**
     * Property type description
     */
    @SerializedName("description") var description: String? = null,

    /**
     * Property type name
     */
    @SerializedName("name") var name: String? = null,

    /**
     * Plural property type description
     */
    @SerializedName("pluralDescription") var pluralDescription: String? = null,

    /**
     * Short property type description
     */
    @SerializedName("shortDescription") var shortDescription: String? = null,

    /**
     * URL token of this property type
     */
    @SerializedName("urlToken") var urlToken: String? = null) : Serializable {

    /**
     * Keep this fixed; changing it makes previously Java-serialized instances fail with
     * InvalidClassException. Sharing 123 with other models is fine because the ID is checked per
     * class.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
