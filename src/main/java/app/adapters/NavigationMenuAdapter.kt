/*
 * Builds an expandable navigation menu from an Android Menu: top-level items become groups and
 * their submenu items become children. isItemVisible decides which groups show, using remote
 * config flags and the login state. The result is cached in visibleItems until setToggleVisible
 * clears it, and every group lookup indexes that one cached list. getGroupView fills a reused
 * ImageTextBinding row and rewrites the account title from the current session, while getChildView
 * builds a FragmentBinding row. Items that fail the visibility check at draw time are drawn as an
 * empty FrameLayout.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import app.config.RemoteConfigImpl
import app.core.AppSessionObserver
import app.resources.DrawableRes
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.binding.FragmentBinding
import app.ui.binding.ImageTextBinding
import com.seltazo.App

/**
 * Adapter for the Navigation menu. This is an expandable adapter
 */
class NavigationMenuAdapter(context: Context, menu: Menu) : BaseExpandableListAdapter() {

    private val inflater: LayoutInflater
    private val context: Context
    private var menuItems: List<MenuItem> = ArrayList()
    /**
     * Looked up once in loadMenuItems; each stays null when the menu has no item with that id.
     */
    private var accountMenuItem: MenuItem? = null
    private var toggleMenuItem: MenuItem? = null
    /**
     * Null means not yet computed; visibleItems fills it on first read and resetVisibleItems sets
     * it back to null.
     */
    private var cachedVisibleItems: List<MenuItem>? = null

    /**
     * Filtering runs only while the cache is null, so config or login changes made later are not
     * picked up here until resetVisibleItems runs. Every group position passed to this adapter
     * indexes this list.
     */
    private val visibleItems: List<MenuItem>
        get() {
            if (cachedVisibleItems == null) {
                val itemsToReturn = ArrayList<MenuItem>()
                for (item in menuItems) {
                    if (isItemVisible(item)) {
                        itemsToReturn.add(item)
                    }
                }

                cachedVisibleItems = itemsToReturn
            }

            return cachedVisibleItems ?: ArrayList()
        }

    /**
     * context and inflater are assigned before loadMenuItems, which runs once, so the adapter
     * reflects the menu as it was passed to the constructor.
     */
    init {
        this.context = context
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        loadMenuItems(menu)
    }

    /**
     * Copies only the top-level items, in menu order; submenu items are reached later through each
     * item's subMenu.
     */
    private fun loadMenuItems(menu: Menu) {
        val items = ArrayList<MenuItem>()

        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            items.add(item)
        }
        menuItems = items

        accountMenuItem = menu.findItem(ViewIds.nav_account)
        toggleMenuItem = menu.findItem(ViewIds.nav_sign_out)
    }

    /**
     * Items whose id is not listed are shown. For example, with isVariantTwo true, nav_variant_two
     * shows and nav_standard and nav_standard_secondary hide. With isPrivateListingEnabled true,
     * the listings, saved listings, listing alerts and listing searches entries all hide.
     */
    private fun isItemVisible(item: MenuItem): Boolean {
        val config = RemoteConfigImpl.getInstance()

        val itemId = item.itemId

        if (itemId == ViewIds.nav_variant_two) {
            return config.isVariantTwo
        } else if (itemId == ViewIds.nav_listings) {
            return !config.isPrivateListingEnabled
        } else if (itemId == ViewIds.nav_standard) {
            return !config.isVariantTwo
        } else if (itemId == ViewIds.nav_saved_listings) {
            return !config.isPrivateListingEnabled
        } else if (itemId == ViewIds.nav_listing_alerts) {
            return !config.isPrivateListingEnabled
        } else if (itemId == ViewIds.nav_standard_secondary) {
            return !config.isVariantTwo
        } else if (itemId == ViewIds.nav_map) {
            return config.isUseGoogleMaps
        } else if (itemId == ViewIds.nav_listing_searches) {
            return !config.isPrivateListingEnabled
        } else if (itemId == ViewIds.nav_sign_out) {
            // Needs all three: the item's own visible flag, which setToggleVisible sets, a
            // logged-in session, and sign-in enabled in config.
            return item.isVisible && AppSessionObserver.instance.sessionStore.isLoggedIn() && config.isEnableSignIn
        } else if (itemId == ViewIds.nav_account) {
            return config.isEnableSignIn
        }
        return true
    }

    private fun resetVisibleItems() {
        cachedVisibleItems = null
        this.notifyDataSetChanged()
    }

    /**
     * With no sign-out item in the menu, only the cache is cleared, which still reruns the filter
     * on the next redraw.
     */
    fun setToggleVisible(visible: Boolean) {
        toggleMenuItem?.isVisible = visible
        resetVisibleItems()
    }

    inner class ChildViewHolder(val binding: FragmentBinding, var menuItem: MenuItem)
    inner class ListingGroupViewHolder(val binding: ImageTextBinding, var menuItem: MenuItem)

    override fun getGroup(groupPosition: Int): Any {
        return this.visibleItems[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this.visibleItems.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return this.visibleItems[groupPosition].itemId.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, inView: View?, parent: ViewGroup): View {
        var convertView = inView
        val menuItem = this.visibleItems[groupPosition]
        // The check is repeated here because the cached list can be older than the current config
        // or session.
        if (!this.isItemVisible(menuItem)) {
            // If menu item is not visible, just return an invisible view to prevent it from showing
            return FrameLayout(this.context)
        }

        var holder: ListingGroupViewHolder?
        if (convertView == null || convertView.tag == null || convertView.tag !is ListingGroupViewHolder) {
            val binding = ImageTextBinding.inflate(inflater, parent, false)
            holder = ListingGroupViewHolder(binding, menuItem)
            convertView = binding.root
            convertView.tag = holder
        } else {
            holder = convertView.tag as ListingGroupViewHolder?
        }

        holder?.menuItem = menuItem

        holder?.binding?.titleText?.text = menuItem.title
        holder?.binding?.titleText?.tag = menuItem

        if (menuItem.icon != null) {
            holder?.binding?.trailingIcon?.setImageDrawable(menuItem.icon)
            holder?.binding?.trailingIcon?.visibility = View.VISIBLE
        } else {
            holder?.binding?.trailingIcon?.visibility = View.GONE
        }

        if (menuItem.hasSubMenu()) {
            holder?.binding?.leadingIcon?.visibility = View.VISIBLE
            // The leading icon tracks the expand state only for items that have a submenu.
            holder?.binding?.leadingIcon?.setImageResource(if (isExpanded) DrawableRes.ic_group_expanded else DrawableRes.ic_group_collapsed)
        } else {
            holder?.binding?.leadingIcon?.visibility = View.GONE
        }

        // Set the current menu title to include username if user is logged in
        if( menuItem.itemId == ViewIds.nav_account ) {
            // Three outcomes: logged in with a non-empty friendly name gives the greeting
            // formatted with that name, logged in without one gives the signed-in text, and logged
            // out gives the sign-in text. This replaces the menu title set above.
            var title: String
            if (AppSessionObserver.instance.sessionStore.isLoggedIn()) {
                val session = AppSessionObserver.instance.sessionStore.getCredentials()
                val friendlyName = session?.friendlyName

                if (friendlyName == null || friendlyName.isEmpty()) {
                    title = App.instance.getString(ResourceIds.nav_account_signed_in)
                } else {
                    title = App.instance.getString(ResourceIds.nav_account_greeting, friendlyName)
                }
            } else {
                title = App.instance.getString(ResourceIds.nav_account_sign_in)
            }

            holder?.binding?.titleText?.text = title
        }

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val menuItem = this.visibleItems[groupPosition]
        // Counts every submenu item, including ones that getChildView later draws as empty
        // placeholders.
        return if (menuItem.hasSubMenu()) menuItem.subMenu?.size() ?: 0 else 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val menu = this.visibleItems[groupPosition].subMenu
        return menu?.getItem(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        val menuItem = this.visibleItems[groupPosition]
        return if (menuItem.hasSubMenu()) {
            menuItem.subMenu?.getItem(childPosition)?.itemId?.toLong() ?: 0
        } else (childPosition * -1).toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val groupMenuItem = this.visibleItems[groupPosition]
        // Null when the group has no submenu, which leads to the placeholder below.
        val childMenuItem = groupMenuItem.subMenu?.getItem(childPosition)

        // If menu item is invisible, return an invisible placeholder view
        if (childMenuItem == null || !this.isItemVisible(childMenuItem)) {
            return FrameLayout(this.context)
        }

        // A new child view is inflated on every call
        val binding = FragmentBinding.inflate(inflater, parent, false)
        val holder = ChildViewHolder(binding, childMenuItem)
        val childView = holder.binding.root
        childView.tag = holder

        holder.menuItem = childMenuItem
        holder.binding.textView.tag = childMenuItem
        holder.binding.textView.text = childMenuItem.title

        return childView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
