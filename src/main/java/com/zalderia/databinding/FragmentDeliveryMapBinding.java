/*
 * Connects an inflated map screen to typed view references. bind looks up nine children of the
 * given root in a fixed order, and on the first null it turns that id into its resource name and
 * throws NullPointerException. Only when every lookup succeeds is the root cast to
 * CoordinatorLayout and passed with the nine views to the private constructor, which keeps five of
 * them in public final fields. A binding is fixed once built, and getRoot returns the same root
 * that bind received.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import com.zalderia.ui.widgets.custom_search_view.CustomSearchView;
import com.google.android.material.button.MaterialButton;
import com.loopeer.shadow.ShadowView;
import com.yandex.mapkit.mapview.MapView;

/**
 * Binding for a map screen with a CoordinatorLayout root. center_marker and three ShadowViews must
 * exist but are not exposed.
 */
public final class FragmentDeliveryMapBinding implements ViewBinding {
  /**
   * The same object bind received, held under its CoordinatorLayout type and never reassigned.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the view under choose_address, so the field name and the layout id do not match.
   */
  @NonNull
  public final MaterialButton confirmPointButton;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final MapView deliveryMap;

  /**
   * Filled from location_button. Like confirmPointButton it is a MaterialButton, so swapping the
   * two constructor arguments would still compile.
   */
  @NonNull
  public final MaterialButton myLocationButton;

  @NonNull
  public final SegmentedLoader mapLoader;

  /**
   * Only the search view, map, loader and the two buttons are kept. The marker and shadow views
   * are checked by bind and then dropped.
   */
  private FragmentDeliveryMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView centerMarker,
      @NonNull MaterialButton chooseAddress, @NonNull CustomSearchView customSearchView,
      @NonNull ShadowView deliveryAddressShadow, @NonNull MapView deliveryMap,
      @NonNull ShadowView deliveryShadow, @NonNull MaterialButton locationButton,
      @NonNull ShadowView locationShadow, @NonNull SegmentedLoader mapLoader) {
    this.rootView = rootView;
    this.confirmPointButton = chooseAddress;
    this.searchView = customSearchView;
    this.deliveryMap = deliveryMap;
    this.myLocationButton = locationButton;
    this.mapLoader = mapLoader;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast to reach its
   * methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the root of a layout that holds all nine ids, since
   * findViewById searches the root and its descendants. A missing id ends in NullPointerException
   * and a view of the wrong class in ClassCastException, so the call either returns a full binding
   * or throws.
   */
  @NonNull
  public static FragmentDeliveryMapBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so the first missing view here is the only one named in the
      // exception.
      id = R.id.center_marker;
      ImageView centerMarker = rootView.findViewById(id);
      if (centerMarker == null) {
        break missingId;
      }

      id = R.id.choose_address;
      MaterialButton chooseAddress = rootView.findViewById(id);
      if (chooseAddress == null) {
        break missingId;
      }

      id = R.id.custom_search_view;
      CustomSearchView customSearchView = rootView.findViewById(id);
      if (customSearchView == null) {
        break missingId;
      }

      // All three ShadowView IDs must be present and of type ShadowView, even though no field
      // keeps them.
      id = R.id.delivery_address_shadow;
      ShadowView deliveryAddressShadow = rootView.findViewById(id);
      if (deliveryAddressShadow == null) {
        break missingId;
      }

      // A view of another type under delivery_map throws ClassCastException at this assignment.
      id = R.id.delivery_map;
      MapView deliveryMap = rootView.findViewById(id);
      if (deliveryMap == null) {
        break missingId;
      }

      id = R.id.delivery_shadow;
      ShadowView deliveryShadow = rootView.findViewById(id);
      if (deliveryShadow == null) {
        break missingId;
      }

      id = R.id.location_button;
      MaterialButton locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_shadow;
      ShadowView locationShadow = rootView.findViewById(id);
      if (locationShadow == null) {
        break missingId;
      }

      id = R.id.map_loader;
      SegmentedLoader mapLoader = rootView.findViewById(id);
      if (mapLoader == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. This cast runs only after all nine lookups succeed.
      return new FragmentDeliveryMapBinding((CoordinatorLayout) rootView, centerMarker, chooseAddress,
          customSearchView, deliveryAddressShadow, deliveryMap, deliveryShadow, locationButton,
          locationShadow, mapLoader);
    }
    // id still holds the value set just before the break, so this names the missing view in the
    // resource's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
