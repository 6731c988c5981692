/*
 * Shows a small badge on a bottom navigation item. The badge is hidden by default. Which titles
 * have a visible badge is kept in a set shared by every instance, so a button rebuilt with the
 * same title starts with its badge already shown. setSelected acts only when the value really
 * changes, and updateBadge then brings the shared set and the badge into line.
 */
package app.notification

import app.resources.ColorRes
import app.util.NotificationPoller
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.seltazo.App
import androidx.collection.ArraySet

class NotificationButton(i: Int, title: String) : BottomNavigationItem(i, title) {

    private var selected = false
    private val title: String = title
    private val badge: ShapeBadgeItem = ShapeBadgeItem()

    companion object {
        // Titles whose badge is shown, shared by all buttons
        private var selectedTitles: ArraySet<String> = ArraySet()
    }

    init {
        badge.setShape(0).setSizeInDp(App.appContext, 8, 8).setShapeColorResource(ColorRes.badgeColor).setHideOnSelect(false).hide()
        // The flag starts false, so this only has an effect when the title is already in the
        // shared set; in that case it attaches and shows the badge.
        this.setSelected(selectedTitles.contains(title))
    }

    private fun updateBadge() {
        if (selected) {
            selectedTitles.add(title)
            setBadgeItem(this.badge)
            this.badge.setShapeColorResource(ColorRes.badgeColor).show()
        } else {
            selectedTitles.remove(title)
            this.badge.setShapeColorResource(ColorRes.badgeColor).hide()
        }
    }

    fun setSelected(p1: Boolean) {
        if (selected != p1) {
            if (p1) {
                NotificationPoller.getInstance().logDebug("Notification Button should be red.")
            }
            selected = p1
            updateBadge()
        }
    }
}
