/*
 * Subclasses AuthenticationActivity without adding or changing any behavior.
 */
package com.seltazo.view.impl

class TabAuthenticationActivity: AuthenticationActivity() {
}
