/*
 * Names where a campaign came from. toString lowercases the constant name, for example
 * PortalEmailReduced gives "portalemailreduced", which FirebaseTracker sends as the campaign
 * source.
 */
package app.di

import java.util.Locale

enum class ListingSource {
    Unspecified,
    PortalEmailAlerts,
    PortalEmailShowDayAlerts,
    PortalEmailRecommendations,
    LeadContactSuggestedListingView,
    PortalEmailReduced,
    LatestListings,
    SocialMedia;

    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }
}
