/*
 * Binds a details view whose root is a SearchDetailsView and which holds ten required TextView
 * children. The root is exposed both through getRoot and as rootLayoutSearchDetails. bind resolves
 * the children in order and throws a NullPointerException naming the first missing one. It casts
 * the root to SearchDetailsView partway through the lookups, so a wrong root class can surface
 * before the later children are checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.seltazo.view.impl.SearchDetailsView;

public final class SearchDetailsBinding implements ViewBinding {
  @NonNull
  private final SearchDetailsView rootView;

  @NonNull
  public final TextView srTvPrice;

  @NonNull
  public final TextView srTvAddress;

  /**
   * The same object as rootView, set by casting the view passed to bind, not by an id lookup.
   */
  @NonNull
  public final SearchDetailsView rootLayoutSearchDetails;

  @NonNull
  public final TextView srTvBedrooms;

  @NonNull
  public final TextView srTvBathrooms;

  @NonNull
  public final TextView srTvGarages;

  @NonNull
  public final TextView srTvArea;

  @NonNull
  public final TextView srErfSize;

  @NonNull
  public final TextView srTvDates;

  @NonNull
  public final TextView srTvAgent;

  @NonNull
  public final TextView srTvSelling;

  private SearchDetailsBinding(@NonNull SearchDetailsView rootView, @NonNull TextView srTvPrice,
      @NonNull TextView srTvAddress, @NonNull SearchDetailsView rootLayoutSearchDetails,
      @NonNull TextView srTvBedrooms, @NonNull TextView srTvBathrooms,
      @NonNull TextView srTvGarages, @NonNull TextView srTvArea, @NonNull TextView srErfSize,
      @NonNull TextView srTvDates, @NonNull TextView srTvAgent, @NonNull TextView srTvSelling) {
    this.rootView = rootView;
    this.srTvPrice = srTvPrice;
    this.srTvAddress = srTvAddress;
    this.rootLayoutSearchDetails = rootLayoutSearchDetails;
    this.srTvBedrooms = srTvBedrooms;
    this.srTvBathrooms = srTvBathrooms;
    this.srTvGarages = srTvGarages;
    this.srTvArea = srTvArea;
    this.srErfSize = srErfSize;
    this.srTvDates = srTvDates;
    this.srTvAgent = srTvAgent;
    this.srTvSelling = srTvSelling;
  }

  @Override
  @NonNull
  public SearchDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after the block can report the id of
    // the lookup that failed.
    int id;
    // A missing view breaks out with id still holding its id. For example, a root lacking
    // srTvGarages ends here with that resource named, and the srTvArea lookup onward never runs.
    missingId: {
      id = ViewIds.srTvPrice;
      TextView srTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (srTvPrice == null) {
        break missingId;
      }

      id = ViewIds.srTvAddress;
      TextView srTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (srTvAddress == null) {
        break missingId;
      }

      // This cast runs after srTvPrice and srTvAddress are found but before the other eight
      // lookups. A root that is not a SearchDetailsView but has those two children throws
      // ClassCastException, even if later children are also missing. A root missing srTvPrice
      // still gets the NullPointerException first.
      SearchDetailsView rootLayoutSearchDetails = (SearchDetailsView) rootView;

      id = ViewIds.srTvBedrooms;
      TextView srTvBedrooms = ViewBindings.findChildViewById(rootView, id);
      if (srTvBedrooms == null) {
        break missingId;
      }

      id = ViewIds.srTvBathrooms;
      TextView srTvBathrooms = ViewBindings.findChildViewById(rootView, id);
      if (srTvBathrooms == null) {
        break missingId;
      }

      id = ViewIds.srTvGarages;
      TextView srTvGarages = ViewBindings.findChildViewById(rootView, id);
      if (srTvGarages == null) {
        break missingId;
      }

      id = ViewIds.srTvArea;
      TextView srTvArea = ViewBindings.findChildViewById(rootView, id);
      if (srTvArea == null) {
        break missingId;
      }

      id = ViewIds.srErfSize;
      TextView srErfSize = ViewBindings.findChildViewById(rootView, id);
      if (srErfSize == null) {
        break missingId;
      }

      id = ViewIds.srTvDates;
      TextView srTvDates = ViewBindings.findChildViewById(rootView, id);
      if (srTvDates == null) {
        break missingId;
      }

      id = ViewIds.srTvAgent;
      TextView srTvAgent = ViewBindings.findChildViewById(rootView, id);
      if (srTvAgent == null) {
        break missingId;
      }

      id = ViewIds.srTvSelling;
      TextView srTvSelling = ViewBindings.findChildViewById(rootView, id);
      if (srTvSelling == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the earlier one has succeeded. rootView
      // and rootLayoutSearchDetails receive the same object.
      return new SearchDetailsBinding((SearchDetailsView) rootView, srTvPrice, srTvAddress,
          rootLayoutSearchDetails, srTvBedrooms, srTvBathrooms, srTvGarages, srTvArea, srErfSize,
          srTvDates, srTvAgent, srTvSelling);
    }
    // getResourceName converts the failing id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
