/*
 * Re-exports styleable ids from the generated R class for the app's custom views. Each int[] field
 * is an attribute set handed to obtainStyledAttributes when a view reads its XML, and each int
 * field is a position in one of those arrays, used to fetch that attribute from the returned
 * TypedArray.
 */
package app.resources;

import com.seltazo.R;

/**
 * Attributes of the app's own views: each styleable array with the positions of its attributes,
 * read from the generated R.
 */
public final class AttrIds {
    /**
     * Private, so no instance can be made; the class only holds constants.
     */
    private AttrIds() {
    }

    public static final int[] ResizableGridView = R.styleable.ResizableGridView;
    public static final int[] calculatorInputTextView = R.styleable.CalculatorInputTextView;
    public static final int[] collapsibleView = R.styleable.CollapsibleView;
    public static final int[] customImageView = R.styleable.CustomImageView;
    public static final int[] inputTextView = R.styleable.InputTextView;
    public static final int[] maxHeightScrollViewStyleable = R.styleable.MaxHeightScrollView;
    public static final int[] tokenChipsView = R.styleable.TokenChipsView;
    /**
     * An index is only meaningful against its own view's array: calculatorInputTextViewLabel, for
     * example, indexes calculatorInputTextView, and used with collapsibleView it would read
     * whatever attribute sits at that position there.
     */
    public static final int calculatorInputTextViewLabel = R.styleable.CalculatorInputTextView_calculatorInputTextViewLabel;
    public static final int collapsibleViewExpanded = R.styleable.CollapsibleView_collapsibleViewExpanded;
    public static final int collapsibleViewLocked = R.styleable.CollapsibleView_collapsibleViewLocked;
    public static final int collapsibleViewTitle = R.styleable.CollapsibleView_collapsibleViewTitle;
    public static final int customImageViewCropToFit = R.styleable.CustomImageView_customImageViewCropToFit;
    public static final int customImageViewDrawable = R.styleable.CustomImageView_customImageViewDrawable;
    public static final int customImageViewShowLoading = R.styleable.CustomImageView_customImageViewShowLoading;
    public static final int customImageViewSize = R.styleable.CustomImageView_customImageViewSize;
    public static final int inputTextViewEnabled = R.styleable.InputTextView_inputTextViewEnabled;
    public static final int inputTextViewHeight = R.styleable.InputTextView_inputTextViewHeight;
    public static final int inputTextViewHint = R.styleable.InputTextView_inputTextViewHint;
    public static final int inputTextViewInputType = R.styleable.InputTextView_inputTextViewInputType;
    public static final int inputTextViewLabel = R.styleable.InputTextView_inputTextViewLabel;
    public static final int inputTextViewMaxLength = R.styleable.InputTextView_inputTextViewMaxLength;
    public static final int inputTextViewStartIcon = R.styleable.InputTextView_inputTextViewStartIcon;
    /**
     * These two drop the view prefix: maxHeight indexes maxHeightScrollViewStyleable (attribute
     * scrollMaxHeight) and minRows indexes ResizableGridView (attribute gridMinRows).
     */
    public static final int maxHeight = R.styleable.MaxHeightScrollView_scrollMaxHeight;
    public static final int minRows = R.styleable.ResizableGridView_gridMinRows;
    public static final int tokenChipsViewChipSpacing = R.styleable.TokenChipsView_tokenChipsViewChipSpacing;
    public static final int tokenChipsViewHint = R.styleable.TokenChipsView_tokenChipsViewHint;
    public static final int tokenChipsViewMaxHeight = R.styleable.TokenChipsView_tokenChipsViewMaxHeight;
}
