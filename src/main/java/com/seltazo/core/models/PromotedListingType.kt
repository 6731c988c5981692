package com.seltazo.core.models

/**
 * Source-only marker for Int promoted listing types, the ids ApiEnumMapper.toPromotedListingType
 * reads: 1 Premium, 2 NewFeatured, 4 Boosted, 5 Enhanced; 0 (the default) and others are None.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PromotedListingType
