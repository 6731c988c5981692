/*
 * Wraps an inflated enquiry section and exposes its three required views as final fields. inflate
 * creates the view tree and passes its root to bind. bind looks up the divider, then the date,
 * then the comment view, and builds the binding only when all three exist. A missing view ends in
 * a NullPointerException naming the first id not found, so a returned binding never has a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.core.adapters.viewHolders.SavedPropertyOffPortalCommentView;

/**
 * Binding for the enquiry_section layout of a PropertyEnquiryTile: the divider under the header,
 * the enquiry date, and the read-only comment of an off-portal enquiry.
 */
public final class EnquirySectionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final View headerDivider;

  @NonNull public final TextView enquiryDateText;

  @NonNull public final SavedPropertyOffPortalCommentView offPortalCommentView;

  private EnquirySectionBinding(@NonNull LinearLayout rootView, @NonNull View headerDivider,
      @NonNull TextView enquiryDateText, @NonNull SavedPropertyOffPortalCommentView offPortalCommentView) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.enquiryDateText = enquiryDateText;
    this.offPortalCommentView = offPortalCommentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnquirySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind receives the section's
    // own root, not the parent, which inflate would return if attach were true.
    View root = inflater.inflate(R.layout.enquiry_section, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnquirySectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enquiryHeaderDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }
      id = R.id.enquiryDateText;
      TextView enquiryDateText = ViewBindings.findChildViewById(rootView, id);
      if (enquiryDateText == null) {
        break missingId;
      }
      id = R.id.enquiryOffPortalComment;
      // The lookup is generic, so the assignment casts the found view to the comment view type. A
      // view with this id but of another type raises ClassCastException.
      SavedPropertyOffPortalCommentView offPortalCommentView = ViewBindings.findChildViewById(rootView, id);
      if (offPortalCommentView == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EnquirySectionBinding((LinearLayout) rootView, headerDivider, enquiryDateText, offPortalCommentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
