/*
 * Holds typed references to the views of the activity_tab_area_search layout: the app bar section
 * and three frames for the list, the details and the bottom. inflate creates the layout, and bind
 * casts its root to LinearLayout before the constructor looks the views up with findViewById. The
 * app bar is wrapped in ToolbarSection, which looks its views up inside the app bar and wraps the
 * search type frame and the actions row in their own nested classes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.seltazo.R;

/**
 * Views of activity_tab_area_search, written from TabAreaSearchActivity's uses: the toolbar section
 * (toolbar, search bar with the search type spinner, search field and search button), the list and
 * details containers, and the bottom frame.
 */
public final class MainAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ToolbarSection toolbarSection;
  @NonNull public final FrameLayout listContainer;
  @NonNull public final FrameLayout detailsContainer;
  @NonNull public final FrameLayout bottomFrame;

  private MainAppBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById's result takes the parameter type, so the view at toolbar_section must be an
    // AppBarLayout, or a ClassCastException is thrown here.
    toolbarSection = new ToolbarSection(rootView.findViewById(R.id.toolbar_section));
    listContainer = rootView.findViewById(R.id.list_container);
    detailsContainer = rootView.findViewById(R.id.details_container);
    bottomFrame = rootView.findViewById(R.id.bottom_frame);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout attributes have no
    // parent to shape them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tab_area_search, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppBarBinding bind(@NonNull View rootView) {
    // A root of any other class throws ClassCastException.
    return new MainAppBarBinding((LinearLayout) rootView);
  }

  /** The app bar: the toolbar and the search bar inside it. */
  public static final class ToolbarSection {
    @NonNull public final AppBarLayout root;
    @NonNull public final Toolbar toolbar;
    @NonNull public final LinearLayout searchBar;
    @NonNull public final SearchTypeSection searchTypeSection;
    @NonNull public final TextView searchField;
    @NonNull public final Actions actions;

    ToolbarSection(@NonNull AppBarLayout root) {
      this.root = root;
      toolbar = root.findViewById(R.id.toolbar);
      searchBar = root.findViewById(R.id.search_bar);
      // The search type frame must be a FrameLayout; the spinner is then looked up only inside it.
      searchTypeSection = new SearchTypeSection(root.findViewById(R.id.search_type_section));
      searchField = root.findViewById(R.id.search_field);
      // toolbar_actions must be a LinearLayout; searchButton is looked up inside it.
      actions = new Actions(root.findViewById(R.id.toolbar_actions));
    }
  }

  /** The frame holding the search type spinner. */
  public static final class SearchTypeSection {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatSpinner spinner;

    SearchTypeSection(@NonNull FrameLayout root) {
      this.root = root;
      spinner = root.findViewById(R.id.search_type_spinner);
    }
  }

  /** The toolbar's action buttons. */
  public static final class Actions {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageButton searchButton;

    Actions(@NonNull LinearLayout root) {
      this.root = root;
      searchButton = root.findViewById(R.id.search_button);
    }
  }
}
