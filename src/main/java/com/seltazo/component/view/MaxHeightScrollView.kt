/*
 * A ScrollView whose measured height is capped at a pixel size read from its layout attributes,
 * and which asks its ancestors not to intercept any touch it receives while attached. The
 * companion object supplies a touch listener for views nested inside it. On down, that listener
 * asks the nearest enclosing MaxHeightScrollView, found by walking up the parent chain, to stop
 * intercepting. On move it scrolls that view by the finger's offset from the down point, and on up
 * it releases the view and performs a click.
 */
package com.seltazo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.ScrollView
import app.resources.AttrIds

class MaxHeightScrollView(context: Context, attrs: AttributeSet?) :
  ScrollView(context, attrs) {
  /**
   * Stays 0 when attrs is null or in edit mode, because only readAttributes assigns it.
   */
  private var maxHeight = 0
  /**
   * Fallback in pixels that getDimensionPixelSize returns when the maxHeight attribute is absent.
   */
  private val defaultMaxHeight = 200

  companion object {
    private val TAG = MaxHeightScrollView::class.java.simpleName

    @JvmStatic
    val onTouchListener: View.OnTouchListener
      get() = createTouchListener()

    /**
     * Returning false leaves the event unconsumed, so the view's own onTouchEvent still scrolls it
     * while ancestors are told not to intercept.
     */
    private fun disallowParentIntercept(v: View, e: MotionEvent): Boolean {
      v.parent.requestDisallowInterceptTouchEvent(true)
      return false
    }

    /**
     * Each call, including each read of onTouchListener, builds a new listener with its own
     * startX/startY.
     */
    fun createTouchListener() : View.OnTouchListener {
      return ScrollTouchListener()
    }

    /**
     * Searches up the parent view hierarchy to find a MaxHeightScrollView.
     */
    fun findScrollView(parent: ViewParent?) : MaxHeightScrollView? =
      when (parent) {
        // Reaching a null parent ends the walk at the top of the hierarchy.
        null ->
          null
        is MaxHeightScrollView ->
          parent
        else ->
          findScrollView(parent.parent)
      }
  }

  init {
    if (!isInEditMode) {
      readAttributes(context, attrs)
    }
  }

  private fun readAttributes(context: Context, attrs: AttributeSet?) {
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(
          attrs, AttrIds.maxHeightScrollViewStyleable)

      maxHeight = typedArray.getDimensionPixelSize(
        AttrIds.maxHeight, defaultMaxHeight)

      // The TypedArray must be recycled once its values are read.
      typedArray.recycle()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // The listener is set only while attached and is cleared again in onDetachedFromWindow.
    setOnTouchListener(::disallowParentIntercept)
  }

  override fun onDetachedFromWindow() {
    setOnTouchListener(null)

    super.onDetachedFromWindow()
  }

  /**
   * The parent's height spec is replaced, not combined: with maxHeight 200, content 120 px tall
   * measures 120 and content 500 px tall measures 200 and scrolls.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(maxHeight,
      MeasureSpec.AT_MOST)

    super.onMeasure(widthMeasureSpec, heightMeasureSpec1)
  }

  private class ScrollTouchListener : View.OnTouchListener {
    private var startX: Int = 0
    private var startY: Int = 0

    /**
     * Keeps the enclosing MaxHeightScrollView from intercepting the gesture
     * while it lasts and scrolls it on moves.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
      // Only ACTION_DOWN, ACTION_UP and ACTION_MOVE return false; any other action is consumed by
      // returning true.
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          findScrollView(view.parent)?.requestDisallowInterceptTouchEvent(true)

          startX = event.x.toInt()
          startY = event.y.toInt()
        }
        MotionEvent.ACTION_UP -> {
          findScrollView(view.parent)?.requestDisallowInterceptTouchEvent(false)

          view.performClick()
        }
        MotionEvent.ACTION_MOVE -> {
          // startX/startY change only on down, so offsets are measured from the down point: down
          // at y=100 and a move to y=70 give dy=30.
          val dx: Int = startX - event.x.toInt()
          val dy: Int = startY - event.y.toInt()

          findScrollView(view.parent)
              ?.requestDisallowInterceptTouchEvent(true)

          findScrollView(view.parent)?.scrollBy(dx, dy)
        }
        else -> return true
      }

      return false
    }
  }
}
