/*
 * Binds the views of a single news screen into final fields: an authorize button, a WebView for
 * the description, a name, a list of places with its title, and an included toolbar. bind resolves
 * them from the given root in a fixed order and throws NullPointerException naming the first ID it
 * cannot find. The toolbar include is resolved last and wrapped in SeparateNewsToolbarBinding,
 * whose own bind runs its checks before this binding is built.
 */
package com.zalderia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import com.zalderia.binding.SeparateNewsToolbarBinding;

/**
 * Binding for a single news screen. toolbar is a nested binding for an included collapsing-toolbar
 * layout.
 */
public final class FragmentSeparatenewsBinding implements ViewBinding {
  /**
   * The root passed to bind, handed back unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton authorizeButton;

  /**
   * Typed as WebView, so the view under separate_news_description must be a WebView or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final WebView separateNewsDescription;

  @NonNull
  public final TextView separateNewsName;

  /**
   * bind only finds this list; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView separateNewsPlacesList;

  @NonNull
  public final TextView separateNewsPlacesTitle;

  @NonNull
  public final SeparateNewsToolbarBinding toolbar;

  /**
   * Private, so bind is its only caller and every argument has already been checked for null.
   */
  private FragmentSeparatenewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton authorizeButton, @NonNull WebView separateNewsDescription,
      @NonNull TextView separateNewsName, @NonNull RecyclerView separateNewsPlacesList,
      @NonNull TextView separateNewsPlacesTitle, @NonNull SeparateNewsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.authorizeButton = authorizeButton;
    this.separateNewsDescription = separateNewsDescription;
    this.separateNewsName = separateNewsName;
    this.separateNewsPlacesList = separateNewsPlacesList;
    this.separateNewsPlacesTitle = separateNewsPlacesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing child. The nested toolbar bind runs last
   * and throws its own NullPointerException for any views missing inside the toolbar layout.
   */
  @NonNull
  public static FragmentSeparatenewsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Resource names are snake_case and map to camelCase fields, so authorize_button becomes
      // authorizeButton. An exception message shows the snake_case form.
      id = R.id.authorize_button;
      MaterialButton authorizeButton = rootView.findViewById(id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.separate_news_description;
      WebView separateNewsDescription = rootView.findViewById(id);
      if (separateNewsDescription == null) {
        break missingId;
      }

      id = R.id.separate_news_name;
      TextView separateNewsName = rootView.findViewById(id);
      if (separateNewsName == null) {
        break missingId;
      }

      id = R.id.separate_news_placesList;
      RecyclerView separateNewsPlacesList = rootView.findViewById(id);
      if (separateNewsPlacesList == null) {
        break missingId;
      }

      id = R.id.separate_news_places_title;
      TextView separateNewsPlacesTitle = rootView.findViewById(id);
      if (separateNewsPlacesTitle == null) {
        break missingId;
      }

      // The view found here is handed to SeparateNewsToolbarBinding.bind, which casts it to
      // AppBarLayout. Any other view type throws ClassCastException there.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      SeparateNewsToolbarBinding binding_toolbar = SeparateNewsToolbarBinding.bind(toolbar);

      // The root is cast only now, after the toolbar binding has succeeded.
      return new FragmentSeparatenewsBinding((CoordinatorLayout) rootView, authorizeButton,
          separateNewsDescription, separateNewsName, separateNewsPlacesList,
          separateNewsPlacesTitle, binding_toolbar);
    }
    // id still holds the ID assigned just before the failing lookup. getResourceName turns that ID
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
