package com.seltazo.core.models

/**
 * Source-only marker for the Int context a development lead is logged with (LogView); 0 is none.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DevelopmentLeadActivity
