package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleObserver as m_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as a_2

/**
 * itemView is always the binding's root.
 */
abstract class BaseViewHolder<B : a_2>(protected val binding: B) : RecyclerView.ViewHolder(binding.root), m_2
