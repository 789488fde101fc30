/*
 * Binds a showcase screen rooted at a CoordinatorLayout. It holds a category chip group with its
 * all-categories chip, a goods list, a loader, and two includes, filter and toolbar, each wrapped
 * in its own binding. bind resolves these in a fixed order, fails fast on the first absent ID, and
 * constructs each nested binding as soon as its root is found. The private constructor only stores
 * the references, and getRoot returns the original root view.
 */
package com.zalderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zalderia.binding.StarsShowcaseBinding;
import com.zalderia.binding.StarsShowcaseFilterBinding;

/**
 * Screen binding with a CoordinatorLayout root. filterLayout and toolbarLayout are nested bindings
 * of included layouts rather than plain views.
 */
public final class FragmentStarShowcaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ChipGroup starsShowcaseCategories;

  /**
   * Looked up from the root by its own ID, so it is found whether or not it sits inside the
   * categories group.
   */
  @NonNull
  public final Chip starsShowcaseCategoryAll;

  @NonNull
  public final StarsShowcaseFilterBinding starsShowcaseFilterLayout;

  @NonNull
  public final RecyclerView starsShowcaseGoods;

  @NonNull
  public final SegmentedLoader starsShowcaseLoader;

  /**
   * Named toolbar but typed StarsShowcaseBinding; it wraps the view found under the toolbar layout
   * ID.
   */
  @NonNull
  public final StarsShowcaseBinding starsShowcaseToolbar;

  private FragmentStarShowcaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChipGroup categoriesGroup, @NonNull Chip categoryAll,
      @NonNull StarsShowcaseFilterBinding filterLayout, @NonNull RecyclerView goodsList,
      @NonNull SegmentedLoader loader, @NonNull CoordinatorLayout starsShowcase,
      @NonNull StarsShowcaseBinding toolbarLayout) {
    this.rootView = rootView;
    this.starsShowcaseCategories = categoriesGroup;
    this.starsShowcaseCategoryAll = categoryAll;
    this.starsShowcaseFilterLayout = filterLayout;
    this.starsShowcaseGoods = goodsList;
    this.starsShowcaseLoader = loader;
    this.starsShowcaseToolbar = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the nested bindings as it goes, so failures can come from those nested bind calls as
   * well as from this method.
   */
  @NonNull
  public static FragmentStarShowcaseBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // Breaking out leaves id at the failed lookup. For example, if categories and the all chip
    // exist but the filter include is absent, id holds the filter layout ID and the message names
    // that resource.
    missingId: {
      id = R.id.stars_showcase_categories;
      ChipGroup categoriesGroup = rootView.findViewById(id);
      if (categoriesGroup == null) {
        break missingId;
      }

      id = R.id.stars_showcase_category_all;
      Chip categoryAll = rootView.findViewById(id);
      if (categoryAll == null) {
        break missingId;
      }

      // The included filter view is first found by ID here. Its own children are then checked by
      // StarsShowcaseFilterBinding.bind, which throws with its own missing ID, not one of these.
      id = R.id.stars_showcase_filter_layout;
      View filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }
      // The filter's binding is built before goods, loader and toolbar are checked. A missing view
      // inside the filter is therefore reported ahead of any later missing ID here.
      StarsShowcaseFilterBinding binding_filterLayout = StarsShowcaseFilterBinding.bind(filterLayout);

      id = R.id.stars_showcase_goods;
      // Looked up only after the filter binding succeeded, so a failure inside the filter hides
      // whether this list exists.
      RecyclerView goodsList = rootView.findViewById(id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.stars_showcase_loader;
      SegmentedLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException before the
      // toolbar is looked up.
      CoordinatorLayout starsShowcase = (CoordinatorLayout) rootView;

      id = R.id.stars_showcase_toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include's children are checked by StarsShowcaseBinding.bind. A failure there
      // throws before this constructor runs.
      StarsShowcaseBinding binding_toolbarLayout = StarsShowcaseBinding.bind(toolbarLayout);

      // starsShowcase and the first argument are the same object, produced by two identical casts.
      return new FragmentStarShowcaseBinding((CoordinatorLayout) rootView, categoriesGroup, categoryAll,
          binding_filterLayout, goodsList, loader, starsShowcase, binding_toolbarLayout);
    }
    // Exceptions from the nested bind calls pass straight through and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
