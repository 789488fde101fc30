/*
 * Collects the views of a detail screen from an inflated tree rooted at a CoordinatorLayout. bind
 * walks nine IDs in a fixed order and stops at the first one absent. It turns the two include
 * roots, description and toolbar, into nested bindings through their own bind methods as soon as
 * each is found. The private constructor then stores the buy button, chip group, how-to-get text,
 * loader, name and both nested bindings. getRoot returns the view passed in, and a missing view
 * makes bind throw a NullPointerException carrying its resource name.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zalderia.binding.StarsGoodDescriptionBinding;
import com.zalderia.binding.StarsGoodToolbarBinding;

/**
 * Binding whose root is a CoordinatorLayout. Two included layouts, description and toolbar, get
 * their own binding objects.
 */
public final class FragmentStarGoodBinding implements ViewBinding {
  /**
   * Kept private; callers get it from getRoot, already typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton starsGoodBuyButton;

  @NonNull
  public final ChipGroup starsGoodChipGroup;

  @NonNull
  public final StarsGoodDescriptionBinding starsGoodDescription;

  @NonNull
  public final TextView starsGoodHowToGet;

  @NonNull
  public final SegmentedLoader starsGoodLoader;

  @NonNull
  public final TextView starsGoodName;

  /**
   * Binding of the toolbar include, built inside bind from the view found under the toolbar layout
   * ID.
   */
  @NonNull
  public final StarsGoodToolbarBinding starsGoodToolbarLayout;

  private FragmentStarGoodBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton buyButton,
      @NonNull ChipGroup chips, @NonNull StarsGoodDescriptionBinding description,
      @NonNull Chip descriptionChip, @NonNull NestedScrollView details,
      @NonNull TextView howToGetText, @NonNull Chip howToGetChip, @NonNull SegmentedLoader loader,
      @NonNull TextView nameText, @NonNull CoordinatorLayout root,
      @NonNull StarsGoodToolbarBinding toolbar) {
    this.rootView = rootView;
    this.starsGoodBuyButton = buyButton;
    this.starsGoodChipGroup = chips;
    this.starsGoodDescription = description;
    this.starsGoodHowToGet = howToGetText;
    this.starsGoodLoader = loader;
    this.starsGoodName = nameText;
    this.starsGoodToolbarLayout = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the IDs in order, keeping the one being tried in id. For example, if the buy button and
   * chip group are present but the description include is absent, bind breaks at the third lookup
   * and the message names the description ID's resource. The six later IDs are never looked up.
   */
  @NonNull
  public static FragmentStarGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the lookup that failed, so the code after
    // the block knows which view is missing.
    missingId: {
      id = R.id.stars_good_buy_button;
      MaterialButton buyButton = (MaterialButton) rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.stars_good_chips;
      ChipGroup chips = (ChipGroup) rootView.findViewById(id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.stars_good_description;
      View description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }
      // The included description is bound immediately, before the remaining ids are checked.
      StarsGoodDescriptionBinding bindingDescription = StarsGoodDescriptionBinding.bind(description);

      // The description chip, the scroll view and the how-to-get chip are required even though no
      // field keeps them.
      id = R.id.stars_good_description_chip;
      Chip descriptionChip = (Chip) rootView.findViewById(id);
      if (descriptionChip == null) {
        break missingId;
      }

      id = R.id.stars_good_details;
      NestedScrollView details = (NestedScrollView) rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.stars_good_how_to_get;
      TextView howToGetText = (TextView) rootView.findViewById(id);
      if (howToGetText == null) {
        break missingId;
      }

      id = R.id.stars_good_how_to_get_chip;
      Chip howToGetChip = (Chip) rootView.findViewById(id);
      if (howToGetChip == null) {
        break missingId;
      }

      id = R.id.stars_good_loader;
      SegmentedLoader loader = (SegmentedLoader) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.stars_good_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // This is the same view as rootView. The cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // The include is found by its id here and then bound with its own binding class.
      id = R.id.stars_good_toolbar_layout;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from StarsGoodToolbarBinding.bind leaves this method before the constructor
      // runs.
      StarsGoodToolbarBinding bindingToolbar = StarsGoodToolbarBinding.bind(toolbar);

      // Both nested bindings are complete by now, so the returned object never holds a partly
      // built include.
      return new FragmentStarGoodBinding((CoordinatorLayout) rootView, buyButton, chips,
          bindingDescription, descriptionChip, details, howToGetText, howToGetChip, loader, nameText,
          root, bindingToolbar);
    }
    // Reached only by a break, so id holds an ID that was actually looked up and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
