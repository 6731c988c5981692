/*
 * Search fragment variant that reports search type 2 to its base.
 */
package app.map

class FixedSpanCount : BaseSearchFragment() {
    override val searchType: Int get() {
        return 2
    }
}
