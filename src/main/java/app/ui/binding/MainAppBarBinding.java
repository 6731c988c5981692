/*
 * Binds an app bar layout with a LinearLayout root: two AppBarLayouts, a toolbar, a title text,
 * left and right LinearLayouts, two FrameLayouts and a nested header binding. The one-argument
 * inflate delegates to the three-argument form, which inflates LayoutIds.mainAppBar and calls
 * bind. bind resolves the header first and wraps it with ToolbarBinding2.bind. It then looks up
 * the remaining eight children in order and throws a NullPointerException for the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ToolbarBinding2 built from the header subtree, not the header view itself.
   */
  @NonNull
  public final ToolbarBinding2 headerBinding;

  @NonNull
  public final AppBarLayout mainAppBar;

  @NonNull
  public final AppBarLayout secondaryAppBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final Toolbar toolbar;

  private MainAppBarBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding2 headerBinding, @NonNull AppBarLayout mainAppBar,
      @NonNull AppBarLayout secondaryAppBar, @NonNull TextView titleText,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.mainAppBar = mainAppBar;
    this.secondaryAppBar = secondaryAppBar;
    this.titleText = titleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated tree is returned detached
    // and the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.mainAppBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      // The header is fetched as a plain View because it is handed to ToolbarBinding2.bind rather
      // than stored directly.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs the nested bind before the remaining lookups, so any exception it raises propagates
      // from here before this binding's other ids are checked.
      ToolbarBinding2 headerBinding2 = ToolbarBinding2.bind(headerBinding);

      id = ViewIds.mainAppBar;
      AppBarLayout mainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }

      id = ViewIds.secondaryAppBar;
      AppBarLayout secondaryAppBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAppBar == null) {
        break missingId;
      }

      id = ViewIds.appBarTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ViewIds.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ViewIds.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = ViewIds.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // The toolbar is looked up last; a missing toolbar is reported only after every earlier
      // child, including the nested header, was resolved.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainAppBarBinding((LinearLayout) rootView, headerBinding2, mainAppBar,
          secondaryAppBar, titleText, leftLayout, rightLayout, firstFrame, secondFrame, toolbar);
    }
    // id here is the last id assigned before the break; the nested bind cannot change this local,
    // and anything it throws leaves the method before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
