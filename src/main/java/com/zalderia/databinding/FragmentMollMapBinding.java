/*
 * Exposes a map layout rooted at a CoordinatorLayout: a WebView, a ProgressBar and a nested
 * PlaceMarkerInfoBinding. bind checks three ids in order and wraps the popup container in its own
 * binding. It throws NullPointerException naming the first missing id. Every field is final and
 * set once by the private constructor.
 */
package com.zalderia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalderia.myautoservice.R;
import com.zalderia.binding.PlaceMarkerInfoBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a CoordinatorLayout-rooted layout: a nested PlaceMarkerInfoBinding, a ProgressBar and a
 * WebView.
 */
public final class FragmentMollMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PlaceMarkerInfoBinding mapPopupMarkerInfo;

  @NonNull
  public final ProgressBar progressMap;

  @NonNull
  public final WebView webView;

  private FragmentMollMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlaceMarkerInfoBinding mapPopupMarkerInfo, @NonNull ProgressBar progressMap,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.mapPopupMarkerInfo = mapPopupMarkerInfo;
    this.progressMap = progressMap;
    // Stores the nested binding rather than the container view, so callers reach the popup's
    // children through mapPopupMarkerInfo.
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Checks moll_map_popup_marker_info, progress_map and web_view in that order. The nested binding
   * is built before progress_map is checked, so an error raised inside PlaceMarkerInfoBinding.bind
   * is reported ahead of any later missing view.
   */
  @NonNull
  public static FragmentMollMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The id is moll_map_popup_marker_info while the field is mapPopupMarkerInfo. Renaming one
      // side does not rename the other.
      id = R.id.moll_map_popup_marker_info;
      View mollMapPopupMarkerInfo = rootView.findViewById(id);
      if (mollMapPopupMarkerInfo == null) {
        break missingId;
      }
      // The whole nested view goes to PlaceMarkerInfoBinding.bind. This lookup only proves that
      // the container exists.
      PlaceMarkerInfoBinding binding_mollMapPopupMarkerInfo = PlaceMarkerInfoBinding.bind(mollMapPopupMarkerInfo);

      id = R.id.progress_map;
      ProgressBar progressMap = rootView.findViewById(id);
      if (progressMap == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root of another type throws
      // ClassCastException here.
      return new FragmentMollMapBinding((CoordinatorLayout) rootView, binding_mollMapPopupMarkerInfo,
          progressMap, webView);
    }
    // Names the missing view, for example "<package>:id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
