/*
 * Holds one named query parameter, its list of values, and an isRequired flag that only the first
 * constructor sets. The vararg constructors drop null values, so ("a", null, "b") keeps ["a",
 * "b"]. The list constructor stores the given list directly.
 */
package app.di

class QueryParam {
    var name: String?
        private set
    var values: List<String>
        private set
    private var isRequired = false

    /**
     * Delegates to the vararg constructor, so nulls are filtered here too, then sets the flag.
     */
    constructor(name: String?, isRequired: Boolean, vararg values: String?) : this(name, *values) {
        this.isRequired = isRequired
    }

    constructor(name: String?, vararg values: String?) {
        this.name = name
        val nonNullValues = ArrayList<String>()
        this.values = nonNullValues
        for (value in values) {
            if (value != null) {
                nonNullValues.add(value)
            }
        }
    }

    constructor(name: String?, values: List<String>) {
        this.name = name
        this.values = values
    }

    companion object
}
