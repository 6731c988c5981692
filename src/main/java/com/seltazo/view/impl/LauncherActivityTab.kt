/*
 * A tablet launcher entry point that keeps LauncherActivity's behaviour unchanged.
 */
package com.seltazo.view.impl

class LauncherActivityTab : LauncherActivity()
