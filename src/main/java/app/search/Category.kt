package app.search

import com.seltazo.core.models.PropertyType

/**
 * A property category is stored and read as a PropertyType.
 */
typealias Category = PropertyType
