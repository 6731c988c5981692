/*
 * Floating action button that toggles a draw-search mode between states 0 and 1, switching icon,
 * tint and scale type to match. After inflation it becomes its own click listener, loads both
 * drawables and both tints, and applies state 0. Each click flips the state and reports the new
 * value to an optional StateToggleListener. setState applies a state from outside without
 * notifying the listener.
 */
package com.seltazo.view.impl.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.resources.ColorRes
import app.resources.DrawableRes
import androidx.core.content.ContextCompat

class DrawSearchButton(context: Context, attrs: AttributeSet?) :
    FloatingActionButton(context, attrs), View.OnClickListener {
    /**
     * 0 is inactive, and 1 and 2 both give the active look.
     */
    private var mState: Int = 0
    private var stateToggleListener: StateToggleListener? = null
    private var activeDrawable: Drawable? = null
    private var inactiveDrawable: Drawable? = null

    private var activeTint: ColorStateList? = null
    private var inactiveTint: ColorStateList? = null

    val state: Int
        get() = mState

    private fun loadResources() {
        inactiveDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.drawSearchInactive)
        activeDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.drawSearchActive)

        activeTint = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                getResources(),
                ColorRes.drawSearchActive,
                getContext().getTheme()
            )
        )
        // The inactive tint uses the accent colour.
        inactiveTint = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                getResources(),
                ColorRes.accent,
                getContext().getTheme()
            )
        )

        // Start in the default state
        applyState(0)
    }

    // States 1 and 2 use the active look, any other state the inactive one.
    private fun applyState(state: Int) {
        var tint = inactiveTint
        var icon = inactiveDrawable
        if (state == 1 || state == 2) {
            tint = activeTint
            icon = activeDrawable
            // FIT_CENTER scales the active icon to the button, and CENTER shows the inactive one
            // at its own size.
            setScaleType(ImageView.ScaleType.FIT_CENTER)
        } else {
            setScaleType(ImageView.ScaleType.CENTER)
        }
        this.mState = state
        setBackgroundTintList(tint)
        setImageDrawable(icon)
    }

    private fun nextState(): Int {
        // Any state other than 0, including 2, toggles to 0, so clicks only ever produce 0 or 1.
        return if (this.mState == 0) 1 else 0
    }

    override fun onClick(v: View) {
        val state = nextState()
        applyState(state)

        if (stateToggleListener != null) {
            stateToggleListener!!.onStateToggled(this.mState)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Drawables and tints are loaded only here, so applyState before this point would apply
        // null tint and icon.
        this.setOnClickListener(this)
        loadResources()
    }

    fun setState(state: Int) {
        this.mState = state
        applyState(state)
    }

    fun setStateToggleClickListener(clickListener: StateToggleListener?) {
        this.stateToggleListener = clickListener
    }

    companion object
    interface StateToggleListener {
        fun onStateToggled(state: Int)
    }
}
