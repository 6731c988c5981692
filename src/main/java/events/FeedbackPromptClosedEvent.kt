package events

/**
 * Written from its subscriber (BaseSearchFragment.onFeedBackPromptClosed): posted on the EventBus
 * when the app-feedback prompt is closed, so screens showing it hide it too. It carries nothing.
 */
class FeedbackPromptClosedEvent
