/*
 * Binds a LinearLayout holding a header, wrapped as a RootOnlyBinding, and a title TextView. bind
 * looks up text_header first and header_title second, and reports whichever is missing first.
 * There is no inflate method, so callers supply an existing view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class HeaderTextBinding implements ViewBinding {
  private final LinearLayout root;

  public final RootOnlyBinding header;

  public final TextView title;

  public final LinearLayout container;

  private HeaderTextBinding(LinearLayout root, RootOnlyBinding header, TextView title,
      LinearLayout container) {
    this.root = root;
    this.header = header;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.text_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created before the title lookup, so the header is bound even in a
      // call that then fails on header_title.
      RootOnlyBinding binding_header = RootOnlyBinding.bind(header);

      id = ViewIds.header_title;
      // Looked up from rootView, not from the header view, so the title may sit anywhere among
      // rootView's descendants.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeaderTextBinding((LinearLayout) rootView, binding_header, title, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
