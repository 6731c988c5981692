/*
 * Wraps child views in a collapsible section, where clicking the title text shows or hides a
 * content layout. The first init block inflates the binding into this layout, and the addView
 * overrides then send later children, such as XML children, into binding.contentLayout. The second
 * init block reads the title, start state and locked flag from styled attributes and applies
 * expand or collapse. When locked, collapse does nothing and no arrow icon is drawn, so the
 * section stays open.
 */
package com.seltazo.component.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.SupportTextBinding
import app.resources.AttrIds
import app.resources.DrawableRes

/**
 * View component that supports minimal collapse / expand behaviour.
 *
 * @param context for view
 * @param attrs for layout, this is a standard object created by the inflater
 * @param defStyleAttr xml style attribute
 * @param locked whether the view stays expanded
 */
abstract class CollapsibleView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    locked: Boolean = false
) : BaseBindingLinearLayout<SupportTextBinding>(context, attrs, defStyleAttr) {
    /**
     * Runs before the property initializers below, so binding exists before expanded and locked
     * are assigned and before the second init block uses it.
     */
    init {
        binding = SupportTextBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var expanded: Boolean = false
    /**
     * Starts as the constructor argument, and the XML locked attribute can override it in the init
     * block below.
     */
    private var locked: Boolean = locked

    init {
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            AttrIds.collapsibleView,
            defStyleAttr,
            0
        )

        val titleRef: Int
        try {
            // Without the attribute the section starts expanded, and a missing locked attribute
            // falls back to the constructor's value.
            expanded = a.getBoolean(AttrIds.collapsibleViewExpanded, true)
            titleRef = a.getResourceId(AttrIds.collapsibleViewTitle, 0)
            this.locked = a.getBoolean(AttrIds.collapsibleViewLocked, locked)
        } finally {
            a.recycle()
        }

        // A value of 0 means no title reference was given, so the layout's own text is kept.
        if (titleRef > 0) {
            setTitle(titleRef)
        }

        with(binding) {
            // Clears any drawable so a locked section shows none; expand and collapse set the
            // arrow only when unlocked.
            supportText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            supportText.setPadding(supportText.paddingLeft, 24, supportText.paddingRight, 8)
            supportText.setOnClickListener { toggle() }
            if (this@CollapsibleView.locked) {
                expand()
            } else {
                if (expanded) {
                    expand()
                } else {
                    collapse()
                }
            }
        }
    }

    constructor(
        context: Context,
        locked: Boolean
    ) : this(context, null, 0, locked)

    override fun addView(child: View) {
        if (isInEditMode) {
            return
        }
        // Until bindingIsSet is true, the child goes to this layout itself; after that it goes
        // inside contentLayout, so it hides and shows with the section.
        if (!bindingIsSet) {
            super.addView(child)
        } else {
            binding.contentLayout.addView(child)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (isInEditMode) {
            return
        }
        if (!bindingIsSet) {
            super.addView(child, index, params)
        } else {
            binding.contentLayout.addView(child, index, params)
        }
    }

    fun setTitle(@StringRes resid: Int) {
        if (isInEditMode) {
            return
        }
        binding.supportText.setText(resid)
    }

    fun setTitle(title: String?) {
        if (isInEditMode) {
            return
        }
        binding.supportText.text = title
    }

    fun collapse() {
        if (locked) {
            return
        }
        if (isInEditMode) {
            return
        }
        with(binding) {
            contentLayout.visibility = GONE
            if (!locked) {
                supportText.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableRes.collapsedIcon, 0, 0, 0
                )
            }
            // Collapsed, the title has 8 px of bottom padding; expand sets 24.
            supportText.setPadding(supportText.paddingLeft, 24, supportText.paddingRight, 8)
        }
        expanded = false
    }

    fun expand() {
        if (isInEditMode) {
            return
        }
        with(binding) {
            contentLayout.visibility = VISIBLE
            supportText.setPadding(supportText.paddingLeft, 24, supportText.paddingRight, 24)
            if (!locked) {
                supportText.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableRes.expandedIcon, 0, 0, 0
                )
            }
        }
        expanded = true
    }

    /**
     * In edit mode expanded never changes, because collapse and expand return before updating it.
     */
    fun toggle() {
        if (expanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Only the content children are removed and the title row stays; before the binding exists the
     * call does nothing.
     */
    override fun removeAllViews() {
        if (isInEditMode) {
            return
        }
        if (bindingIsSet) {
            binding.contentLayout.removeAllViews()
        }
    }
}
