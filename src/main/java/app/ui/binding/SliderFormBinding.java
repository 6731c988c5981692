/*
 * Wraps an inflated slider form with a LinearLayout root and exposes fifteen of its descendants,
 * among them a Material Slider, three CalculatorInputTextView inputs and a TextInputEditText.
 * inflate builds the tree from resources.Layouts.sliderForm, optionally adds it to parent, then
 * calls bind, which looks up each id in a fixed order and throws on the first one not found. Six
 * lookups use ViewIds constants that CalculatorFormBinding also uses (confirmButton, resultText,
 * resultContainer, inputContainer, resetButton, buttonContainer), and here they fill differently
 * named fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.seltazo.component.view.CalculatorInputTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the slider form layout.
 */
public final class SliderFormBinding implements ViewBinding {
  /**
   * Each field is set once by the constructor and points into the tree held by root.
   */
  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final CalculatorInputTextView amountInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final CalculatorInputTextView priceInput;

  @NonNull
  public final CalculatorInputTextView rangeInput;

  @NonNull
  public final TextView rangeLabel;

  @NonNull
  public final Slider rangeSlider;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Kept private and returned by getRoot; it is the same object as the rootView passed to bind.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Private, so construction goes through bind only. The parameter order follows the lookup order
   * in bind, not the field declaration order, so a new view must be added at matching positions in
   * both places.
   */
  private SliderFormBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull CalculatorInputTextView priceInput, @NonNull TextInputEditText nameInput,
      @NonNull TextView nameLabel, @NonNull CalculatorInputTextView rangeInput,
      @NonNull TextView rangeLabel, @NonNull CalculatorInputTextView amountInput,
      @NonNull Button applyButton, @NonNull TextView hintText,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull Button resetButton, @NonNull LinearLayout bottomContainer,
      @NonNull TextView captionText, @NonNull Slider rangeSlider) {
    this.root = root;
    this.titleText = titleText;
    this.priceInput = priceInput;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.rangeInput = rangeInput;
    this.rangeLabel = rangeLabel;
    this.amountInput = amountInput;
    this.applyButton = applyButton;
    this.hintText = hintText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.resetButton = resetButton;
    this.bottomContainer = bottomContainer;
    this.captionText = captionText;
    this.rangeSlider = rangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of this binding from the given {@code parent}.
   *
   * @param inflater the layout inflater used to inflate the layout.
   * @param parent the parent view whose {@linkplain ViewGroup.LayoutParams layout parameters} are
   *     used to create the new view's.
   * @param attachToParent whether to add the newly created view to {@code parent} via
   *     {@link ViewGroup#addView(View)}.
   * @return a newly created {@code SliderFormBinding}.
   */
  @NonNull
  public static SliderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new view itself while still using
    // parent's layout parameters; attaching, if requested, happens on the next lines.
    View view = inflater.inflate(resources.Layouts.sliderForm, parent, false);
    if (attachToParent) {
      // Dereferences parent, so callers passing attachToParent as true must also pass a non-null
      // parent.
      parent.addView(view);
    }
    // Any missing child is detected only at this point, after the view may already be inside
    // parent.
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code SliderFormBinding}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static SliderFormBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the view that was absent.
    int id;

    // Every null lookup breaks out of this block to the throw at the end. For example, if the
    // first six views are found but sliderAmountInput is not, id holds ViewIds.sliderAmountInput
    // when the exception is built.
    missingIdError: {
      id = app.resources.ViewIds.sliderTitleText;
      // The cast happens before the null check, so a view of the wrong class at this id throws
      // ClassCastException rather than the missing-view exception.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.sliderPriceInput;
      CalculatorInputTextView priceInput = (CalculatorInputTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.sliderNameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.sliderNameLabel;
      TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.sliderRangeInput;
      CalculatorInputTextView rangeInput = (CalculatorInputTextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeInput == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.sliderRangeLabel;
      TextView rangeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeLabel == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.sliderAmountInput;
      CalculatorInputTextView amountInput = (CalculatorInputTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingIdError;
      }

      // applyButton is read from the confirmButton id, the same id CalculatorFormBinding reads
      // into submitButton; each binding searches only its own rootView.
      id = app.resources.ViewIds.confirmButton;
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingIdError;
      }

      // hintText is read from the resultText id.
      id = app.resources.ViewIds.resultText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingIdError;
      }

      // leftContainer and rightContainer come from resultContainer and inputContainer, and
      // bottomContainer below comes from buttonContainer.
      id = app.resources.ViewIds.resultContainer;
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.inputContainer;
      LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.resetButton;
      Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.buttonContainer;
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.sliderCaptionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingIdError;
      }

      // The Slider is looked up last, so it is reported as missing only when every earlier view
      // was found.
      id = app.resources.ViewIds.rangeSlider;
      Slider rangeSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingIdError;
      }

      // Reached only when all fifteen lookups returned non-null; casting rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new SliderFormBinding((LinearLayout) rootView, titleText, priceInput, nameInput,
          nameLabel, rangeInput, rangeLabel, amountInput, applyButton, hintText, leftContainer,
          rightContainer, resetButton, bottomContainer, captionText, rangeSlider);
    }

    // getResourceName converts the failing id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
