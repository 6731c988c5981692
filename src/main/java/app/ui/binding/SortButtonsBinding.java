/*
 * Gives typed access to a sort selector whose root is itself a PhoneSortSearchResultsButton. The
 * root holds a CardView and nine RadioButtons, each paired by ordinal name with a RelativeLayout.
 * bind casts the root first, then looks up nineteen children in a fixed order and fails on the
 * first one missing. All fields are final and set once, so the binding keeps the views found at
 * bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.component.view.PhoneSortSearchResultsButton;

public final class SortButtonsBinding implements ViewBinding {
  /**
   * Declared as the custom button type rather than a plain ViewGroup, so getRoot gives callers the
   * button's own methods without casting.
   */
  private final PhoneSortSearchResultsButton root;

  /**
   * The same object as root; bind stores rootView in both.
   */
  public final PhoneSortSearchResultsButton button;

  public final RadioButton radioFirst;

  public final RadioButton radioSecond;

  /**
   * The only CardView in the layout; it is looked up third, between the second and third radio
   * buttons.
   */
  public final CardView card;

  public final RadioButton radioThird;

  /**
   * Each layoutN field pairs with radioN by name only, since bind looks each one up separately
   * from rootView.
   */
  public final RelativeLayout layoutFirst;

  public final RelativeLayout layoutSecond;

  public final RelativeLayout layoutThird;

  public final RadioButton radioFourth;

  public final RelativeLayout layoutFourth;

  public final RadioButton radioFifth;

  public final RelativeLayout layoutFifth;

  public final RadioButton radioSixth;

  public final RelativeLayout layoutSixth;

  public final RadioButton radioSeventh;

  public final RelativeLayout layoutSeventh;

  public final RadioButton radioEighth;

  public final RelativeLayout layoutEighth;

  public final RadioButton radioNinth;

  public final RelativeLayout layoutNinth;

  private SortButtonsBinding(PhoneSortSearchResultsButton root,
      PhoneSortSearchResultsButton button, RadioButton radioFirst, RadioButton radioSecond,
      CardView card, RadioButton radioThird, RelativeLayout layoutFirst,
      RelativeLayout layoutSecond, RelativeLayout layoutThird, RadioButton radioFourth,
      RelativeLayout layoutFourth, RadioButton radioFifth, RelativeLayout layoutFifth,
      RadioButton radioSixth, RelativeLayout layoutSixth, RadioButton radioSeventh,
      RelativeLayout layoutSeventh, RadioButton radioEighth, RelativeLayout layoutEighth,
      RadioButton radioNinth, RelativeLayout layoutNinth) {
    this.root = root;
    this.button = button;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.card = card;
    this.radioThird = radioThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.radioFourth = radioFourth;
    this.layoutFourth = layoutFourth;
    this.radioFifth = radioFifth;
    this.layoutFifth = layoutFifth;
    this.radioSixth = radioSixth;
    this.layoutSixth = layoutSixth;
    this.radioSeventh = radioSeventh;
    this.layoutSeventh = layoutSeventh;
    this.radioEighth = radioEighth;
    this.layoutEighth = layoutEighth;
    this.radioNinth = radioNinth;
    this.layoutNinth = layoutNinth;
  }

  @Override
  @NonNull
  public PhoneSortSearchResultsButton getRoot() {
    return root;
  }

  @NonNull
  public static SortButtonsBinding bind(@NonNull View rootView) {
    // Records the id being checked, so the message names the first missing child. For example, if
    // radio_first and radio_second exist but card does not, the error reports card and no later
    // ids are searched.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with
      // ClassCastException instead of the missing-id NullPointerException.
      PhoneSortSearchResultsButton button = (PhoneSortSearchResultsButton) rootView;

      id = ViewIds.radio_first;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = ViewIds.radio_second;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // From here the order is radio_third, then the first three layouts, then radio and layout
      // alternating for pairs four through nine. Reordering these lookups changes which id is
      // reported when several are absent.
      id = ViewIds.radio_third;
      RadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = ViewIds.layout_first;
      RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = ViewIds.layout_second;
      RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = ViewIds.layout_third;
      RelativeLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = ViewIds.radio_fourth;
      RadioButton radioFourth = ViewBindings.findChildViewById(rootView, id);
      if (radioFourth == null) {
        break missingId;
      }

      id = ViewIds.layout_fourth;
      RelativeLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = ViewIds.radio_fifth;
      RadioButton radioFifth = ViewBindings.findChildViewById(rootView, id);
      if (radioFifth == null) {
        break missingId;
      }

      id = ViewIds.layout_fifth;
      RelativeLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFifth == null) {
        break missingId;
      }

      id = ViewIds.radio_sixth;
      RadioButton radioSixth = ViewBindings.findChildViewById(rootView, id);
      if (radioSixth == null) {
        break missingId;
      }

      id = ViewIds.layout_sixth;
      RelativeLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
      if (layoutSixth == null) {
        break missingId;
      }

      id = ViewIds.radio_seventh;
      RadioButton radioSeventh = ViewBindings.findChildViewById(rootView, id);
      if (radioSeventh == null) {
        break missingId;
      }

      id = ViewIds.layout_seventh;
      RelativeLayout layoutSeventh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeventh == null) {
        break missingId;
      }

      id = ViewIds.radio_eighth;
      RadioButton radioEighth = ViewBindings.findChildViewById(rootView, id);
      if (radioEighth == null) {
        break missingId;
      }

      id = ViewIds.layout_eighth;
      RelativeLayout layoutEighth = ViewBindings.findChildViewById(rootView, id);
      if (layoutEighth == null) {
        break missingId;
      }

      id = ViewIds.radio_ninth;
      RadioButton radioNinth = ViewBindings.findChildViewById(rootView, id);
      if (radioNinth == null) {
        break missingId;
      }

      id = ViewIds.layout_ninth;
      RelativeLayout layoutNinth = ViewBindings.findChildViewById(rootView, id);
      if (layoutNinth == null) {
        break missingId;
      }

      // The root cast is repeated here, so button and root end up as the same instance.
      return new SortButtonsBinding((PhoneSortSearchResultsButton) rootView, button, radioFirst, radioSecond, card, radioThird, layoutFirst, layoutSecond, layoutThird, radioFourth, layoutFourth, radioFifth, layoutFifth, radioSixth, layoutSixth, radioSeventh, layoutSeventh, radioEighth, layoutEighth, radioNinth, layoutNinth);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
