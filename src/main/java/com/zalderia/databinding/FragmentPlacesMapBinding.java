/*
 * Binds a map layout rooted at a CoordinatorLayout and exposes a MapView, a floating location
 * button and a nested binding over an included marker popup. bind checks the three IDs in order
 * and breaks out of its labelled block on the first null, so the code after the block can report
 * that ID. PlaceMarkerInfoBinding.bind binds the popup's own views before the root is cast and the
 * constructor runs.
 */
package com.zalderia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalderia.binding.PlaceMarkerInfoBinding;

@SuppressWarnings("unused")
public final class FragmentPlacesMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FloatingActionButton myLocationButton;

  /**
   * A binding rather than a view. The popup's child views are read through it.
   */
  @NonNull
  public final PlaceMarkerInfoBinding popupMarkerInfo;

  private FragmentPlacesMapBinding(@NonNull CoordinatorLayout rootView, @NonNull MapView mapView,
      @NonNull FloatingActionButton myLocationButton,
      @NonNull PlaceMarkerInfoBinding popupMarkerInfo) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.myLocationButton = myLocationButton;
    this.popupMarkerInfo = popupMarkerInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location_button;
      FloatingActionButton myLocationButton = rootView.findViewById(id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.popup_marker_info;
      // The include is found by its own id as a plain View. Its inner views are checked by
      // PlaceMarkerInfoBinding, not here.
      View popupMarkerInfo = rootView.findViewById(id);
      if (popupMarkerInfo == null) {
        break missingId;
      }
      // If this nested bind throws, its exception leaves bind directly and the cast below never
      // runs.
      PlaceMarkerInfoBinding binding_popupMarkerInfo = PlaceMarkerInfoBinding.bind(popupMarkerInfo);

      return new FragmentPlacesMapBinding((CoordinatorLayout) rootView, mapView, myLocationButton,
          binding_popupMarkerInfo);
    }
    // Reached only through a break. id still holds the failed lookup, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
