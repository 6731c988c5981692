/*
 * Search fragment inheriting all base behaviour, fixing searchType at 1.
 */
package app.map

class BuySearchFragment : BaseSearchFragment()
{
    override val searchType: Int
        get() = 1
}
