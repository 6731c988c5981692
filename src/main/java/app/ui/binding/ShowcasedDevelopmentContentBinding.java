/*
 * Gives typed access to the showcased_development_content layout: three image views, three text
 * views, two buttons and a nested binding for the units section. inflate builds the view tree and
 * passes it to bind. bind looks up each required child in a fixed order, then builds the nested
 * binding from the section's root view. The outer binding is created only when all of these steps
 * succeed. A missing view stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltazo.R;
import com.seltazo.view.impl.image.CustomImageView;

/**
 * Binding for the showcased_development_content layout: the development's image and logos, name,
 * price, suburb, the details and map buttons, and the units section.
 */
public final class ShowcasedDevelopmentContentBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout when it creates the binding, so the root must be
   * one.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final CustomImageView imageView;

  @NonNull public final CustomImageView developerLogo;

  @NonNull public final CustomImageView developmentLogo;

  @NonNull public final TextView title;

  @NonNull public final TextView priceView;

  @NonNull public final TextView suburbView;

  @NonNull public final Button detailsButton;

  @NonNull public final ImageButton mapButton;

  /**
   * Nested binding built from the view found under the units-section id, not a plain view
   * reference.
   */
  @NonNull public final DevelopmentUnitsSectionBinding unitsSection;

  private ShowcasedDevelopmentContentBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView imageView, @NonNull CustomImageView developerLogo, @NonNull CustomImageView developmentLogo, @NonNull TextView title, @NonNull TextView priceView, @NonNull TextView suburbView, @NonNull Button detailsButton, @NonNull ImageButton mapButton,
      @NonNull DevelopmentUnitsSectionBinding unitsSection) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.developerLogo = developerLogo;
    this.developmentLogo = developmentLogo;
    this.title = title;
    this.priceView = priceView;
    this.suburbView = suburbView;
    this.detailsButton = detailsButton;
    this.mapButton = mapButton;
    this.unitsSection = unitsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so every caller states a parent, which may be null,
   * and whether to attach.
   */
  @NonNull
  public static ShowcasedDevelopmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes its layout parameters from parent without attaching. The root is added
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.showcased_development_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcasedDevelopmentContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from their ids. Each field is bound by its own id, so renaming a field
      // does not change which view it receives.
      id = R.id.showcasedImage;
      CustomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.showcasedDeveloperLogo;
      CustomImageView developerLogo = ViewBindings.findChildViewById(rootView, id);
      if (developerLogo == null) {
        break missingId;
      }
      id = R.id.showcasedDevelopmentLogo;
      CustomImageView developmentLogo = ViewBindings.findChildViewById(rootView, id);
      if (developmentLogo == null) {
        break missingId;
      }
      id = R.id.showcasedTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.showcasedPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }
      id = R.id.showcasedSuburb;
      TextView suburbView = ViewBindings.findChildViewById(rootView, id);
      if (suburbView == null) {
        break missingId;
      }
      id = R.id.showcasedDetailsButton;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }
      id = R.id.showcasedMapButton;
      ImageButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }
      // Found as a plain View, because it is the root of an included section that the nested
      // binding takes over below.
      id = R.id.showcasedUnitsSection;
      View unitsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (unitsSectionView == null) {
        break missingId;
      }
      // Runs only after the section root is found. Anything this call throws is not caught here,
      // so this bind does not finish.
      DevelopmentUnitsSectionBinding unitsSection = DevelopmentUnitsSectionBinding.bind(unitsSectionView);
      return new ShowcasedDevelopmentContentBinding((LinearLayout) rootView, imageView, developerLogo, developmentLogo, title, priceView, suburbView, detailsButton, mapButton, unitsSection);
    }
    // Computes the resource name inline; the message has the same form as in the other bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
