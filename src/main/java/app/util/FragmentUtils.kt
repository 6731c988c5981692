/*
 * Static helper that looks up a fragment by its container or view id.
 */
package app.util

import androidx.fragment.app.FragmentManager

object FragmentUtils {
    @JvmStatic
    fun findFragment(fragmentManager: FragmentManager, i2: Int): Any? {
        return fragmentManager.findFragmentById(i2)
    }
}
