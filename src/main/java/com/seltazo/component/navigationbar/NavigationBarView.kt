/*
 * A navigation strip that turns label taps and overflow-menu choices into screen changes through
 * ProviderRegistry.provider. Click handlers are attached in onAttachedToWindow, and each one hands
 * its work to the Debouncer in pendingActions. Tab actions do nothing when the tapped label is
 * already selected. The overflow PopupMenu is built on first use and then reused, and its titles
 * are refreshed from the login state each time it opens. While attached, the view is subscribed on
 * the default EventBus so it can show or hide the logo badge and log out after unauthorized
 * errors.
 */
package com.seltazo.component.navigationbar

import app.result.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.NavigationBarBinding
import com.seltazo.App
import com.seltazo.core.exceptions.UnauthorizedException
import com.seltazo.core.models.PageDetails
import com.seltazo.view.impl.BaseBindingLinearLayout
import com.seltazo.view.impl.TabAreaSearchActivity
import app.config.RemoteConfigImpl
import debounce.Debouncer
import app.search4.AccountLoggedOutEvent
import app.search4.ErrorResult
import app.search4.UpdatedCountEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources.DimenRes
import app.resources.LayoutRes
import app.preferences.AppPreferences
import app.resources.ResourceIds
import app.resources.ViewIds
import app.core.AppSessionObserver as AppSession
import app.util.ListingActions
import app.util.NotificationPoller
import app.util.ProviderRegistry

/**
 * Suppresses the lint check on switching over resource ids, which onMenuItemClick does with
 * ViewIds values.
 */
@SuppressLint("NonConstantResourceId")
class NavigationBarView(
    context: Context,
    attrs: AttributeSet
) : BaseBindingLinearLayout<NavigationBarBinding>(context, attrs), PopupMenu.OnDismissListener, PopupMenu.OnMenuItemClickListener, AdapterView.OnItemClickListener {

    /**
     * Codes accepted by setSelectedItem; 0 keeps the current highlight, and any other unlisted
     * value clears every highlight.
     */
    companion object {
        private const val TAB_HOME = 1
        private const val TAB_LISTINGS = 2
        private const val TAB_ALERTS = 3
        private const val TAB_HELP = 4
        private const val TAB_MORE = 99
    }

    /**
     * Both items are looked up once, when showPopupMenu first builds the menu, and stay null until
     * then.
     */
    private var accountMenuItem: MenuItem? = null
    private var logoutMenuItem: MenuItem? = null
    private var popupMenu: PopupMenu? = null

    /**
     * Created in onFinishInflate and again in onAttachedToWindow; the post methods use safe calls,
     * so an action posted while this is null is dropped.
     */
    private var pendingActions: Debouncer? = null

    /**
     * Read once in init and applied in pixel units by setTabSelected.
     */
    private var normalTextSize = 0f
    private var selectedTextSize = 0f

    init {
        normalTextSize = App.getDimension2(DimenRes.navLabelTextSize)
        selectedTextSize = App.getDimension2(DimenRes.navLabelSelectedTextSize)
    }

    /**
     * Clears the stored listing number, then finishes the host screen unless it is a
     * TabAreaSearchActivity; the cast requires the view's context to be an AppCompatActivity.
     */
    private fun closeSearchActivity() {
        PageDetails.clearListingNumber()
        if(context !is TabAreaSearchActivity) {
            (context as AppCompatActivity).finish()
        }
    }

    /**
     * Backs the account menu entry: when a session exists it logs out, otherwise it opens the
     * login screen.
     */
    private fun openAccountOrLogin() {
        if(AppSession.instance.sessionStore.isLoggedIn()) {
            AccountManager.logout()
        } else {
            ProviderRegistry.provider.openLogin(context)
        }
    }

    private fun openDefaultPage() {
        ProviderRegistry.provider.openPage(context, null, null)
    }

    private fun openHelpPage() {
        ListingActions.shareListing(context)
    }

    private fun openFavourites() {
        ProviderRegistry.provider.openFavourites(context)
    }

    private fun openListingsPage() {
        ProviderRegistry.provider.openListings(context)
    }

    private fun openSavedListings() {
        ProviderRegistry.provider.openListings(context)
    }

    private fun openProfilePage() {
        ProviderRegistry.provider.openProfile(context)
    }

    /**
     * Formats the websiteUrl string resource with the host from AppPreferences and opens the
     * result with an ACTION_VIEW intent.
     */
    private fun openWebsite() {
        val uri = Uri.parse(context.getString(ResourceIds.websiteUrl, AppPreferences().getWebHost()))
        startViewIntent(uri)
    }

    private fun openMessagesPage() {
        ProviderRegistry.provider.openMessages(context)
    }

    private fun startViewIntent(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    /**
     * Null labels come from nullable binding fields and are ignored; the selected flag and the
     * text size always change together.
     */
    private fun setTabSelected(item: TextView?, selected: Boolean) {
        if (item == null) {
            return
        }
        item.isSelected = selected
        if (selected) {
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize)
        } else {
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
        }
    }

    /**
     * Moves the highlight to tertiaryLabel before the menu opens, then builds the popup on first
     * call, anchored to that label.
     */
    private fun showPopupMenu() {
        resetTabSelection()

        setTabSelected(this.binding.tertiaryLabel, true)

        if (popupMenu == null) {
            popupMenu = PopupMenu(App.activity, this.binding.tertiaryLabel)
            popupMenu!!.menuInflater.inflate(LayoutRes.navigationMenu, popupMenu!!.menu)
            popupMenu!!.setOnMenuItemClickListener(this)
            popupMenu!!.setOnDismissListener(this)


            logoutMenuItem = popupMenu!!.menu.findItem(ViewIds.menuFavourites)
            accountMenuItem = popupMenu!!.menu.findItem(ViewIds.menuAccount)
        }

        // Titles are recomputed on every show so they follow logins and logouts made since the
        // last show. Logged in: the account title includes the credentials' friendlyName and the
        // menuFavourites item is shown. Logged out: that item is hidden.
        if (accountMenuItem != null) {
            if (AppSession.instance.sessionStore.isLoggedIn()) {
                accountMenuItem!!.title = App.appContext.getString(
                    ResourceIds.accountTitleLoggedIn,
                    AppSession.instance.sessionStore.getCredentials()!!.friendlyName
                )
                logoutMenuItem!!.isVisible = true
            } else {
                accountMenuItem!!.setTitle(ResourceIds.accountTitleLoggedOut)
                logoutMenuItem!!.isVisible = false
            }
        }
        popupMenu!!.show()
    }

    /**
     * Clears six of the labels. fifthLabel is not among them.
     */
    private fun resetTabSelection() {
        setTabSelected(this.binding.seventhLabel, false)
        setTabSelected(this.binding.secondaryLabel, false)
        setTabSelected(this.binding.sixthLabel, false)
        setTabSelected(this.binding.primaryLabel, false)
        setTabSelected(this.binding.quaternaryLabel, false)
        setTabSelected(this.binding.tertiaryLabel, false)
    }

    /**
     * No selection check, so tapping the label again reopens the menu.
     */
    fun postShowPopupMenu() {
        pendingActions?.debounce(this::showPopupMenu)
    }

    /**
     * isSelected is read inside the debounced block, so it reflects the state when the action
     * runs, not when the tap happened.
     */
    fun postListingsTab(view: View) {
        pendingActions?.debounce {
            if(!view.isSelected) {
                openListingsPage()
            }
        }
    }

    fun postSavedTab(view: View) {
        pendingActions?.debounce {
            if(!view.isSelected) {
                openSavedListings()
            }
        }
    }

    /**
     * The alerts, messages, home and badge actions close the search screen before opening their
     * target. The listings and saved actions do not.
     */
    fun postAlertsTab(view: View) {
        pendingActions?.debounce {
            if(!view.isSelected) {
                closeSearchActivity()
                ProviderRegistry.provider.openAlerts(context)
            }
        }
    }

    fun postMessagesTab(view: View) {
        pendingActions?.debounce {
            if(!view.isSelected) {
                closeSearchActivity()
                ProviderRegistry.provider.openInbox(context)
            }
        }
    }

    /**
     * Detaches every listener. onAttachedToWindow attaches the popup listeners again if the menu
     * already exists.
     */
    override fun doCleanup() {
        this.popupMenu?.apply {
            setOnDismissListener(null)
            setOnMenuItemClickListener(null)
        }

        this.binding.tertiaryLabel.setOnClickListener(null)

        this.binding.seventhLabel.setOnClickListener(null)
        this.binding.secondaryLabel?.setOnClickListener(null)
        this.binding.sixthLabel.setOnClickListener(null)
        this.binding.primaryLabel?.setOnClickListener(null)
        this.binding.quaternaryLabel?.setOnClickListener(null)
        this.binding.fifthLabel?.setOnClickListener(null)
        super.doCleanup()
    }

    /**
     * Registers for events and creates a fresh Debouncer before wiring the clicks, so no tap can
     * reach a null debouncer. The notification poll is skipped in edit mode and when
     * isNotPrivateMode is false.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.popupMenu?.apply {
            setOnDismissListener(this@NavigationBarView)
            setOnMenuItemClickListener(this@NavigationBarView)
        }

        EventBus.getDefault().register(this)
        pendingActions = Debouncer()

        if(!isInEditMode) {
            val config = RemoteConfigImpl.getInstance()
            if(config.isNotPrivateMode) {
                NotificationPoller.getInstance().forcePoll()
            }
        }

        this.binding.tertiaryLabel.setOnClickListener { postShowPopupMenu() }

        this.binding.seventhLabel.setOnClickListener { view ->
            postMessagesTab(
                view
            )
        }

        // Safe calls are used here because these binding fields are nullable.
        this.binding.secondaryLabel?.setOnClickListener { view ->
            postHomeTab(
                view
            )
        }

        this.binding.sixthLabel.setOnClickListener { view -> postAlertsTab(view) }

        this.binding.primaryLabel?.setOnClickListener { view ->
            postClearBadge(
                view
            )
        }

        this.binding.quaternaryLabel?.setOnClickListener { view ->
            postListingsTab(
                view
            )
        }

        this.binding.fifthLabel?.setOnClickListener { view ->
            postSavedTab(
                view
            )
        }
    }

    /**
     * Balances the register call in onAttachedToWindow; EventBus rejects a second registration of
     * the same subscriber.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Nothing happens on dismiss, so the highlight that showPopupMenu set on tertiaryLabel stays
     * afterwards.
     */
    override fun onDismiss(menu: PopupMenu) {}

    /**
     * The binding is set here, and every later method that reads this.binding depends on it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.binding = NavigationBarBinding.bind(this)
        pendingActions = Debouncer()

    }

    /**
     * Only marks the clicked row as selected; no navigation happens here.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        view.isSelected = true
    }

    /**
     * Returns true when an id is handled and false otherwise, which lets the menu framework try
     * other handlers. For menuHelp, isUseDarkTheme false calls openHelpPage and true calls
     * openMessagesPage.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            ViewIds.menuProfile -> openProfilePage()
            ViewIds.menuDefaultPage -> openDefaultPage()
            ViewIds.menuHelp -> if (!RemoteConfigImpl.getInstance().isUseDarkTheme) {
                openHelpPage()
            } else {
                openMessagesPage()
            }
            ViewIds.menuAccount -> openAccountOrLogin()
            ViewIds.menuFavourites -> openFavourites()
            ViewIds.menuSavedSearches -> ProviderRegistry.provider.openSavedSearches(context)
            ViewIds.menuRecentlyViewed -> ProviderRegistry.provider.openRecentlyViewed(context)
            ViewIds.menuSettings -> ProviderRegistry.provider.openSettings(context)
            ViewIds.menuContactUs -> ProviderRegistry.provider.openContactUs(context)
            ViewIds.menuAbout -> ProviderRegistry.provider.openAbout(context)
            ViewIds.menuTermsAndConditions -> ProviderRegistry.provider.openTermsAndConditions(context)
            ViewIds.menuSavedOffers -> ProviderRegistry.provider.openSavedOffers(context)
            ViewIds.menuAgents -> ProviderRegistry.provider.openAgents(context)
            ViewIds.menuDevelopments -> ProviderRegistry.provider.openDevelopments(context)
            ViewIds.menuCalculators -> ProviderRegistry.provider.openCalculators(context)
            ViewIds.menuPrivacyPolicy -> ProviderRegistry.provider.openPrivacyPolicy(context)
            ViewIds.menuFeedback -> ProviderRegistry.provider.openFeedback(context)
            ViewIds.menuWebsite -> openWebsite()
            ViewIds.menuSellProperty -> ProviderRegistry.provider.openSellProperty(context)
            ViewIds.menuRateApp -> ProviderRegistry.provider.openRateApp(context)
            ViewIds.menuNews -> ProviderRegistry.provider.openNews(context)
            ViewIds.menuNotificationSettings -> ProviderRegistry.provider.openNotificationSettings(context)
            ViewIds.menuHomeLoans -> ProviderRegistry.provider.openHomeLoans(context)
            else -> return false
        }

        return true
    }

    /**
     * Has no thread mode, so it is delivered on the posting thread. The isLoggedIn check stops
     * repeated unauthorized errors from calling logout again once the session is gone.
     */
    @Subscribe
    fun onServiceError(ev: ErrorResult) {
        if (ev.exception is UnauthorizedException && AppSession.instance.sessionStore.isLoggedIn()) {
            AccountManager.logout()
        }
    }

    /**
     * Example: 3 clears all highlights and then selects sixthLabel; 0 changes nothing; 7 clears
     * all and selects none.
     */
    fun setSelectedItem(item: Int) {
        if (item != 0) {
            resetTabSelection()
        }
        when (item) {
            TAB_MORE -> setTabSelected(this.binding.tertiaryLabel, true)
            TAB_HOME -> setTabSelected(this.binding.seventhLabel, true)
            TAB_LISTINGS -> setTabSelected(this.binding.secondaryLabel, true)
            TAB_ALERTS -> setTabSelected(this.binding.sixthLabel, true)
            TAB_HELP -> setTabSelected(this.binding.primaryLabel, true)
        }
    }

    /**
     * Shows the badge only when the count is above zero. A count of 0 leaves it as it is; it is
     * hidden only by userLoggedOut and postClearBadge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNotificationCount(updatedCountEvent: UpdatedCountEvent) {
        if (this.binding.logo != null && updatedCountEvent.count > 0) {
            this.binding.logo?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun userLoggedOut(event: AccountLoggedOutEvent) {
        this.binding.logo?.visibility = View.GONE
    }

    /**
     * Also requires bindingIsSet. It hides the badge first, then closes the search screen and
     * opens notifications.
     */
    fun postClearBadge(view: View) {
        pendingActions?.debounce {
            if(!view.isSelected && this.bindingIsSet) {
                this.binding.logo!!.visibility = View.GONE
                closeSearchActivity()
                ProviderRegistry.provider.openNotifications(context)
            }
        }
    }

    fun postHomeTab(view: View) {
        pendingActions?.debounce {
            if(!view.isSelected) {
                closeSearchActivity()
                ProviderRegistry.provider.openHome(context)
            }
        }
    }
}
