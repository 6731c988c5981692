/*
 * Wraps an inflated calculator form whose root is a LinearLayout and exposes twenty-four of its
 * descendants as public final fields, with the root itself available through getRoot. inflate
 * builds the tree from resources.Layouts.calculatorForm, optionally adds it to a parent, then
 * passes it to bind; bind also works on a tree inflated elsewhere. bind looks up each child by id
 * in a fixed order and stops at the first one it cannot find, so an instance exists only when
 * every view was found. Several fields are filled from ids whose names differ from the field
 * names.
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

import com.google.android.material.textfield.TextInputEditText;
import com.seltazo.component.view.CalculatorInputTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the calculator form layout.
 */
public final class CalculatorFormBinding implements ViewBinding {
  /**
   * Each field is assigned once in the constructor and refers to a view inside root, so it stays
   * valid for as long as that view tree is in use.
   */
  @NonNull
  public final CalculatorInputTextView areaInput;

  @NonNull
  public final TextView areaLabel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CalculatorInputTextView maxPriceInput;

  @NonNull
  public final TextView maxPriceLabel;

  @NonNull
  public final CalculatorInputTextView minPriceInput;

  @NonNull
  public final TextView minPriceLabel;

  @NonNull
  public final CalculatorInputTextView priceInput;

  @NonNull
  public final TextView priceLabel;

  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The parameter
   * order differs from the field declaration order, so a new view must be added at the same
   * position both here and in the call inside bind.
   */
  private CalculatorFormBinding(@NonNull LinearLayout root,
      @NonNull CalculatorInputTextView areaInput, @NonNull CalculatorInputTextView maxPriceInput,
      @NonNull CalculatorInputTextView minPriceInput, @NonNull CalculatorInputTextView priceInput,
      @NonNull TextView detailText, @NonNull TextView errorText, @NonNull TextView footerText,
      @NonNull TextView hintText, @NonNull TextView areaLabel, @NonNull TextView maxPriceLabel,
      @NonNull TextView captionText, @NonNull TextView minPriceLabel,
      @NonNull TextView subtitleText, @NonNull TextView priceLabel,
      @NonNull TextInputEditText searchField, @NonNull TextView summaryText,
      @NonNull TextView titleText, @NonNull TextView unitText, @NonNull Button submitButton,
      @NonNull TextView valueText, @NonNull LinearLayout topContainer,
      @NonNull LinearLayout middleContainer, @NonNull Button cancelButton,
      @NonNull LinearLayout bottomContainer) {
    this.root = root;
    this.areaInput = areaInput;
    this.maxPriceInput = maxPriceInput;
    this.minPriceInput = minPriceInput;
    this.priceInput = priceInput;
    this.detailText = detailText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.areaLabel = areaLabel;
    this.maxPriceLabel = maxPriceLabel;
    this.captionText = captionText;
    this.minPriceLabel = minPriceLabel;
    this.subtitleText = subtitleText;
    this.priceLabel = priceLabel;
    this.searchField = searchField;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.submitButton = submitButton;
    this.valueText = valueText;
    this.topContainer = topContainer;
    this.middleContainer = middleContainer;
    this.cancelButton = cancelButton;
    this.bottomContainer = bottomContainer;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout; this is the same object bind received as
   * rootView.
   */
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
   * @return a newly created {@code CalculatorFormBinding}.
   */
  @NonNull
  public static CalculatorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent still supplies layout
    // parameters but the returned view is the inflated root rather than parent; the view is added
    // to parent by hand below.
    View view = inflater.inflate(resources.Layouts.calculatorForm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(view);
    }
    // Binding runs after any attach, so if a child is missing the exception comes after the view
    // has already been added to parent.
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code CalculatorFormBinding}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static CalculatorFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was not found, and
    // the exception message names it.
    int id;

    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. For example, if areaInput is found but maxPriceInput is not, id still holds
    // ViewIds.maxPriceInput and the message reports that resource name.
    missingIdError: {
      // Lookups run in this order, and only the first missing id is reported even when several are
      // absent.
      id = app.resources.ViewIds.areaInput;
      // The cast runs before the null check, so a view with this id but of another type fails with
      // ClassCastException rather than the missing-view message; a null result casts without
      // error.
      CalculatorInputTextView areaInput = (CalculatorInputTextView) ViewBindings.findChildViewById(rootView, id);
      if (areaInput == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.maxPriceInput;
      CalculatorInputTextView maxPriceInput = (CalculatorInputTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPriceInput == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.minPriceInput;
      CalculatorInputTextView minPriceInput = (CalculatorInputTextView) ViewBindings.findChildViewById(rootView, id);
      if (minPriceInput == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.priceInput;
      CalculatorInputTextView priceInput = (CalculatorInputTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.detailText;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.areaLabel;
      TextView areaLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaLabel == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.maxPriceLabel;
      TextView maxPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPriceLabel == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.minPriceLabel;
      TextView minPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minPriceLabel == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.priceLabel;
      TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingIdError;
      }

      // This lookup needs a Material TextInputEditText or a subclass at this id, not just any
      // EditText.
      id = app.resources.ViewIds.searchField;
      TextInputEditText searchField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.summaryText;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.unitText;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingIdError;
      }

      // The submitButton field is filled from the confirmButton id, so renaming either the field
      // or the id in the layout needs the other kept in step.
      id = app.resources.ViewIds.confirmButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingIdError;
      }

      // In the same way, valueText comes from resultText.
      id = app.resources.ViewIds.resultText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingIdError;
      }

      // topContainer, middleContainer and bottomContainer come from resultContainer,
      // inputContainer and buttonContainer, and cancelButton comes from resetButton.
      id = app.resources.ViewIds.resultContainer;
      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.inputContainer;
      LinearLayout middleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.resetButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingIdError;
      }

      id = app.resources.ViewIds.buttonContainer;
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingIdError;
      }

      // Reached only when all twenty-four lookups returned non-null. The arguments follow the
      // constructor's parameter order, and casting rootView throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new CalculatorFormBinding((LinearLayout) rootView, areaInput, maxPriceInput,
          minPriceInput, priceInput, detailText, errorText, footerText, hintText, areaLabel,
          maxPriceLabel, captionText, minPriceLabel, subtitleText, priceLabel, searchField,
          summaryText, titleText, unitText, submitButton, valueText, topContainer, middleContainer,
          cancelButton, bottomContainer);
    }

    // getResourceName turns the numeric id kept from the failed lookup into its full resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
