/*
 * An agency search results screen that reuses all of PhoneSearchResultsActivity's behavior
 * unchanged.
 */
package com.seltazo.view.impl

class AgencySearchResultsActivity : PhoneSearchResultsActivity()
