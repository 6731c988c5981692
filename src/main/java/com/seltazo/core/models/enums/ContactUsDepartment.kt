/*
 * Contact departments with zero-based ids and display labels; fromId returns null for unknown ids.
 */
package com.seltazo.core.models.enums

enum class ContactUsDepartment(override val id: Int, override val description: String) : IEnum {
    GeneralEnquiry(0, "General Enquiry"),
    AgencySignUp(1, "Agency Sign-up"),
    BillingQueries(2,"Billing Queries"),
    Feedback(3, "Feedback");

    companion object {
        @JvmStatic
        fun fromId(id: Int): ContactUsDepartment? {
            values().forEach {
                if (it.id == id) return it
            }
            return null
        }

        @JvmStatic
        val descriptions: ArrayList<String>
            get() {
                // Builds a new list on every read, in declaration order, so index i holds the
                // label of the department whose id is i.
                val results = arrayListOf<String>()
                values().forEach{ results.add(it.description)}
                return results
            }
    }
}
