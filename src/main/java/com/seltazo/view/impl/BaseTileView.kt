package com.seltazo.view.impl

import androidx.viewbinding.ViewBinding

/**
 * The tile views' base: a vertical layout holding its binding, cleaned up on ON_DESTROY; one type,
 * kept as BaseBindingLinearLayout.
 */
typealias BaseTileView<B> = BaseBindingLinearLayout<B>
