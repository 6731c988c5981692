/*
 * Pairs each fragment with a tab title through addFragment and serves them to a
 * FragmentStatePagerAdapter. The page count follows the title list, while getItem reads the
 * fragment list by position. Destroyed pages are reset when they implement Resettable.
 */
package app.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import fragments.Resettable

class TitledFragmentAdapter(manager: FragmentManager, parentClass: String, capacity: Int) : FragmentStatePagerAdapter(manager) {

    private val fragments: MutableList<Fragment> = ArrayList(capacity)
    private var titles: MutableList<String>? = ArrayList(capacity)

    override fun getCount(): Int {
        return if (titles != null) titles!!.size else 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (titles != null) titles!![position] else null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // A fragment restored by the superclass is inserted only when its position lies past the
        // end of a non-empty list; when the list is empty, nothing is added.
        if (position > fragments.size - 1 && fragments.size > 0)
            fragments.add(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        if (obj is Resettable)
            obj.reset()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        if (titles != null)
            titles!!.add(title)
    }
}
