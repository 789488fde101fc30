/*
 * Gives typed access to five child views of a list screen: two texts, a RecyclerView, a loader and
 * a button. bind looks each one up by ID in a fixed order and hands the full set to the private
 * constructor, which just stores them. getRoot returns the same root view that bind received.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the "my goods" list screen, with a ConstraintLayout root. The field names are
 * shorter than the stars_my_goods_* IDs they come from.
 */
public final class FragmentStarMyGoodsBinding implements ViewBinding {
  /**
   * Held as the concrete ConstraintLayout so getRoot can return it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView starsMyGoodsEmpty;

  @NonNull
  public final TextView starsMyGoodsLabel;

  /**
   * Only the view is found here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView starsMyGoodsList;

  @NonNull
  public final SegmentedLoader starsMyGoodsLoader;

  @NonNull
  public final MaterialButton starsMyGoodsToShowcase;

  private FragmentStarMyGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull TextView labelText, @NonNull RecyclerView listView,
      @NonNull SegmentedLoader loader, @NonNull MaterialButton toStarsShowcase) {
    this.rootView = rootView;
    this.starsMyGoodsEmpty = emptyText;
    this.starsMyGoodsLabel = labelText;
    this.starsMyGoodsList = listView;
    this.starsMyGoodsLoader = loader;
    this.starsMyGoodsToShowcase = toStarsShowcase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarMyGoodsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // Stops at the first absent view and reports its resource name. Views after it are not
    // checked.
    missingId: {
      id = R.id.stars_my_goods_empty;
      // findViewById is generic here, so the TextView type is inferred without an explicit cast. A
      // view of another type under this ID still fails with ClassCastException at this assignment.
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_loader;
      SegmentedLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.stars_my_goods_to_showcase;
      MaterialButton toStarsShowcase = rootView.findViewById(id);
      if (toStarsShowcase == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type surfaces
      // only once every ID is present.
      return new FragmentStarMyGoodsBinding((ConstraintLayout) rootView, emptyText, labelText, listView,
          loader, toStarsShowcase);
    }
    // id is the ID of the lookup that came back null; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
