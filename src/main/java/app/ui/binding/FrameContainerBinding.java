package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the frame container layout.
 */
public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Exposes the included layout as its own binding object, not as a view, so its children are
   * reached through it.
   */
  @NonNull
  public final MapListingTileBinding toolbarInclude;

  private FrameContainerBinding(@NonNull FrameLayout root,
      @NonNull MapListingTileBinding toolbarInclude) {
    this.root = root;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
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
   * @return a newly created {@code FrameContainerBinding}.
   */
  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so a null parent is allowed only when
    // attachToParent is false.
    View view = inflater.inflate(resources.Layouts.frameContainer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views within the specified layout.
   *
   * @param rootView the root view of the inflated layout.
   * @return a newly created {@code FrameContainerBinding}.
   * @throws java.lang.NullPointerException if any expected views are not found.
   */
  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    int id;

    missingIdError: {
      id = app.resources.ViewIds.toolbarInclude;
      // The included layout is looked up as a plain View, because its type is defined by the
      // included layout rather than by this one.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingIdError;
      }
      // Nested bind. A view missing inside the included layout makes this call throw its own
      // NullPointerException, naming an id of the included layout.
      MapListingTileBinding binding_toolbarInclude = MapListingTileBinding.bind(toolbarInclude);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FrameContainerBinding((FrameLayout) rootView, binding_toolbarInclude);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
