/*
 * Binds a LinearLayout-rooted list section with a title, a header, a RecyclerView and a footer.
 * The header and footer are included layouts wrapped in FooterBinding2 and SectionFooterBinding,
 * while the title and RecyclerView are stored as views. inflate loads the layout and hands the
 * root to bind, which throws NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TextRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterBinding2 header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SectionFooterBinding footer;

  private TextRecyclerBinding(@NonNull LinearLayout rootView, @NonNull FooterBinding2 header,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull SectionFooterBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.title = title;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.textRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // id holds the lookup in progress, so a break always reports exactly the view that was
    // missing, checked in the order title, header, list, footer.
    missingId: {
      id = ViewIds.titleId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.headerId;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView lookup, so any exception it throws comes out
      // of this method before later views are checked.
      FooterBinding2 binding_header = FooterBinding2.bind(header);

      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.footerId;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      SectionFooterBinding binding_footer = SectionFooterBinding.bind(footer);

      // The header and footer fields hold nested bindings; their raw views are reached through
      // each binding's getRoot.
      return new TextRecyclerBinding((LinearLayout) rootView, binding_header, recyclerView, title,
          binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
