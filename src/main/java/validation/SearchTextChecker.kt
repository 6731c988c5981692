package validation

/**
 * Written from its one caller (AutoCompleteFragment.submitSearchText): whether typed text, with its
 * web prefix stripped, is worth a search. Text of whitespace only is not.
 */
object SearchTextChecker {

    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
