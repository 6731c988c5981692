/*
 * Binds a LinearLayout root that holds a title and a subtitle text view. inflate expands the
 * label-pair layout and calls bind. bind looks up the two texts and also exposes the root as
 * content. A missing text makes bind throw with its resource name.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LabelPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subtitleText;

  private LabelPairBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout content, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.content = content;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.label_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.label_pair_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // content is the root itself, not a lookup, so it cannot cause the missing-ID exception. A
      // root that is not a LinearLayout throws ClassCastException here, after the title was found.
      LinearLayout content = (LinearLayout) rootView;

      // id is reassigned before this lookup, so a missing subtitle reports its own ID rather than
      // the title's.
      id = ViewIds.label_pair_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView and content are passed as the same object.
      return new LabelPairBinding((LinearLayout) rootView, titleText, content, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
