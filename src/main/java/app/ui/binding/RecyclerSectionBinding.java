/*
 * Binds a LinearLayout-rooted section made of a search section, a list header, a RecyclerView and
 * a footer. Three of those children are included layouts, so bind finds each by ID and wraps it in
 * its own binding class; the RecyclerView is stored directly. inflate creates the root from the
 * layout resource, and bind throws NullPointerException with the resource name of the first ID it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RecyclerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FooterBinding2 listHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollableButtonBinding searchSection;

  @NonNull
  public final SectionFooterBinding footer;

  private RecyclerSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FooterBinding2 listHeader, @NonNull RecyclerView recyclerView,
      @NonNull ScrollableButtonBinding searchSection, @NonNull SectionFooterBinding footer) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.recyclerView = recyclerView;
    this.searchSection = searchSection;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recyclerSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // The search section is checked first, so its absence is reported even if the header, list or
    // footer are also missing.
    missingId: {
      id = ViewIds.scrollableButtonId;
      View searchSection = ViewBindings.findChildViewById(rootView, id);
      if (searchSection == null) {
        break missingId;
      }
      // Each nested bind runs right after its own lookup, so any exception it throws propagates
      // before later views in this section are looked up.
      ScrollableButtonBinding binding_searchSection = ScrollableButtonBinding.bind(searchSection);

      id = ViewIds.listHeaderId;
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      // The list header is bound through FooterBinding2, the same class TextRecyclerBinding uses
      // for its header.
      FooterBinding2 binding_listHeader = FooterBinding2.bind(listHeader);

      id = ViewIds.sectionRecyclerId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.sectionFooterId;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      SectionFooterBinding binding_footer = SectionFooterBinding.bind(footer);

      // The nested bindings, not their raw root views, are stored, so callers reach their children
      // through those bindings' fields.
      return new RecyclerSectionBinding((LinearLayout) rootView, binding_listHeader,
          recyclerView, binding_searchSection, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
