/*
 * Binds a form screen made of six InputTextView fields, a category spinner, a submit button, a
 * toolbar, title and subtitle texts, a scroll view and an inner content layout. inflate builds the
 * tree from the LayoutIds.contactUs layout and passes it to bind. bind fetches all thirteen
 * children by id, one after another, and returns a binding only when every one is present. A
 * missing child stops the chain at that point and surfaces as a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.component.view.InputTextView;

public final class ListingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextView firstInput;

  @NonNull
  public final InputTextView secondInput;

  @NonNull
  public final InputTextView thirdInput;

  @NonNull
  public final InputTextView fourthInput;

  @NonNull
  public final InputTextView fifthInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final InputTextView sixthInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatSpinner categorySpinner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ListingDetailsBinding(@NonNull LinearLayout rootView, @NonNull InputTextView firstInput,
      @NonNull InputTextView secondInput, @NonNull InputTextView thirdInput,
      @NonNull InputTextView fourthInput, @NonNull InputTextView fifthInput,
      @NonNull Button submitButton, @NonNull ScrollView scrollView,
      @NonNull InputTextView sixthInput, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull AppCompatSpinner categorySpinner,
      @NonNull LinearLayout contentLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.sixthInput = sixthInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.categorySpinner = categorySpinner;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id passed here decides which view tree bind sees; if that tree lacks any of the
    // thirteen ids bind looks for, the call fails instead of returning a partial binding.
    View root = inflater.inflate(LayoutIds.contactUs, parent, false);
    // When attachToParent is true the freshly inflated view is added to parent by hand, since the
    // inflate call above never attaches it; a null parent in that case fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and never after a successful one, so at the break it
    // still identifies the view that was not found.
    int id;
    missingId: {
      id = ViewIds.firstInput;
      InputTextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds.secondInput;
      InputTextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds.thirdInput;
      InputTextView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ViewIds.fourthInput;
      InputTextView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = ViewIds.fifthInput;
      InputTextView fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Lookup order places scrollView before sixthInput, so when both are missing the error names
      // scrollView.
      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.sixthInput;
      InputTextView sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = ViewIds.listingTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listingSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.categorySpinner;
      AppCompatSpinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above breaks out on null; the root is
      // cast to LinearLayout and fails with ClassCastException if the layout's root is another
      // type.
      return new ListingDetailsBinding((LinearLayout) rootView, firstInput, secondInput, thirdInput,
          fourthInput, fifthInput, submitButton, scrollView, sixthInput, titleText, subtitleText,
          categorySpinner, contentLayout, toolbar);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
