/*
 * Declares DefaultsHolder, whose only constructor takes a nullable DefaultConstructorMarker.
 */
package defaults

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsHolder(marker: DefaultConstructorMarker?)
