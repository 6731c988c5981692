package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Written from its subclasses and callers (absent in the first commit): a question with a
 * positive and a negative button. Each answer runs the subclass's action and then tells the
 * feedback listener, which a popup host uses to dismiss itself.
 */
abstract class PromptView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val isEmbedded: Boolean
) : LinearLayout(context, attrs, defStyleAttr) {

    var isPopup: Boolean = false

    var feedbackListener: FeedbackListener? = null

    private val questionText = TextView(context)
    private val positiveButton = Button(context)
    private val negativeButton = Button(context)

    init {
        orientation = VERTICAL
        addView(questionText)
        addView(positiveButton)
        addView(negativeButton)
        questionText.text = getQuestion()
        positiveButton.text = getPositiveButtonText()
        negativeButton.text = getNegativeButtonText()
        positiveButton.setOnClickListener {
            onConfirm()
            postEvent()
        }
        negativeButton.setOnClickListener {
            onDecline()
            postEvent()
        }
    }

    abstract fun getQuestion(): String

    abstract fun getPositiveButtonText(): String

    abstract fun getNegativeButtonText(): String?

    abstract fun onConfirm()

    abstract fun onDecline()

    fun setQuestion(question: String) {
        questionText.text = question
    }

    @JvmName("assignFeedbackListener")
    fun setFeedbackListener(listener: FeedbackListener?) {
        feedbackListener = listener
    }

    /**
     * Reports an answer to the feedback listener.
     */
    fun postEvent() {
        feedbackListener?.onFeedback()
    }

    interface FeedbackListener {
        fun onFeedback()
    }
}
