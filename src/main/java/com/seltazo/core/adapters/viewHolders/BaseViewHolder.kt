/*
 * RecyclerView holder built from a view binding whose root becomes the item view; it is also a
 * LifecycleObserver.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<B : ViewBinding>(protected val binding: B) : RecyclerView.ViewHolder(binding.root), LifecycleObserver
