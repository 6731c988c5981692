/*
 * Gives each tab of a TabLayout a single-line, centered TextView as its custom view and restyles
 * that view as tabs gain or lose selection. createTabViews must run before either style setter,
 * because both cast the custom view to TextView.
 */
package tabs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StyleResources
import com.google.android.material.tabs.TabLayout
import com.seltazo.App

object TabStyler {
    fun createTabViews(tabLayout: TabLayout?, size: Int?) {
        // tabLayout must be non-null; any tab that getTabAt returns as null is skipped.
        for (i in 0 until tabLayout!!.tabCount) {
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            if(null == tab) {
                continue
            }

            val custom = LayoutInflater.from(App.instance).inflate(LayoutIds.customTabText, tabLayout, false) as TextView
            custom.maxLines = 1
            custom.text = tab.getText()
            // A null size gives a WRAP_CONTENT width, and a size of 200 gives a fixed width of 200
            // pixels.
            custom.layoutParams = ViewGroup.MarginLayoutParams(size ?: ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            custom.gravity = Gravity.CENTER
            // The starting style follows the tab's current selection, so a tab that is already
            // selected begins with the selected look.
            if (tab.isSelected()) {
                custom.setTextAppearance(StyleResources.selectedTabText)
            } else {
                custom.setTextAppearance(StyleResources.unselectedTabText)
            }

            tab.setCustomView(custom)
        }
    }

    fun setSelectedTabStyle(tabLayout: TabLayout?, tab: TabLayout.Tab) {
        (tab.getCustomView() as TextView).maxLines = 1
        (tab.getCustomView() as TextView).setTextAppearance(StyleResources.selectedTabText)
    }

    fun setUnselectedTabStyle(tabLayout: TabLayout?, tab: TabLayout.Tab) {
        (tab.getCustomView() as TextView).setTextAppearance(StyleResources.unselectedTabText)
    }
}
