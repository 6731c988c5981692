package app.adapters

/**
 * Stands in for the adapter callback that the scroll listeners call when the list nears its end;
 * written from its callers (NotificationsAdapter implements it, paging.ScrollLoadTrigger calls it).
 */
interface SponsoredBoostedListingViewHolder {
    fun onRefresh()
}
