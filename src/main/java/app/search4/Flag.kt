/*
 * Boolean wrapper whose private constructor allows creation only through createFalse or
 * createTrue.
 */
package app.search4

class Flag private constructor(val value: Boolean) {

    companion object FlagFactory {
        fun createFalse(): Flag {
            return Flag(false)
        }

        fun createTrue(): Flag {
            return Flag(true)
        }
    }
}
