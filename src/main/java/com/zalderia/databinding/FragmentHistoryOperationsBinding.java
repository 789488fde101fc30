/*
 * Exposes five descendants of a ConstraintLayout root: a filter icon, a RecyclerView, its
 * SwipeRefreshLayout, an empty-list text and a BalanceCard. bind looks up six IDs in order,
 * including a title TextView that is required but not kept. It breaks out of its labeled block at
 * the first missing ID and throws a NullPointerException naming it. The found views go to the
 * private constructor in lookup order; the constructor drops title and stores the rest in fields
 * whose names differ from their IDs.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.balance.BalanceCard;

import androidx.viewbinding.ViewBinding;

public final class FragmentHistoryOperationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BalanceCard bonusesCard;

  @NonNull
  public final ImageView filtersIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final TextView textEmptyRecycler;

  /**
   * Parameter order differs from field order, with bonusesCard last. emptyText and title are both
   * TextView, so bind must keep this order or the two views swap silently.
   */
  private FragmentHistoryOperationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filtersIcon, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresher, @NonNull TextView emptyText,
      @NonNull TextView title, @NonNull BalanceCard bonusesCard) {
    this.rootView = rootView;
    this.bonusesCard = bonusesCard;
    this.filtersIcon = filtersIcon;
    this.recycler = recycler;
    this.refresher = refresher;
    this.textEmptyRecycler = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup casts explicitly, so a view with the right ID but another class throws
   * ClassCastException. The root is cast to ConstraintLayout only in the final return, so any
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static FragmentHistoryOperationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_filters;
      ImageView icFilters = (ImageView) rootView.findViewById(id);
      if (icFilters == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.text_empty_recycler;
      TextView textEmptyRecycler = (TextView) rootView.findViewById(id);
      if (textEmptyRecycler == null) {
        break missingId;
      }

      // Taken from the mapkit library's R class. The layout's title view must carry that id value
      // or bind throws.
      id = com.zalderia.myautoservice.R.id.title;
      // com.zalderia.myautoservice.R is the same class this file imports as R, so this is an
      // ordinary lookup of the ID named title.
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widgetBonuses;
      BalanceCard widgetBonuses = (BalanceCard) rootView.findViewById(id);
      if (widgetBonuses == null) {
        break missingId;
      }

      // Ids map to fields as follows: ic_filters to filtersIcon, text_empty_recycler to emptyText,
      // widgetBonuses to bonusesCard.
      return new FragmentHistoryOperationsBinding((ConstraintLayout) rootView, icFilters, recycler,
          refresher, textEmptyRecycler, title, widgetBonuses);
    }
    // Turns the failed ID into its resource name. For example, a layout without widgetBonuses
    // passes the five earlier lookups and reports a name ending in id/widgetBonuses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
