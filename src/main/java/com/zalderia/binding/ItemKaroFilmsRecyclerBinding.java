/*
 * Binds one card of the item_karo_films recycler list and exposes its title, genres, description,
 * image, share button and two nested ConstraintLayouts. inflate always inflates detached so that
 * bind receives the card root, then adds it to parent if asked. bind checks nine child IDs in a
 * fixed order, then casts the root and calls the private constructor, which keeps seven of them as
 * fields. Any missing child ends in a NullPointerException whose message carries the resource name
 * of the first ID not found.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the item_karo_films_recycler layout, rooted at a ConstraintLayout.
 */
public final class ItemKaroFilmsRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemGenres;

  @NonNull
  public final ShapeableImageView karoItemImage;

  @NonNull
  public final ConstraintLayout karoItemLayout;

  @NonNull
  public final ConstraintLayout karoItemPlaceholderLayout;

  @NonNull
  public final AppCompatImageView itemShareButton;

  @NonNull
  public final TextView itemTitle;

  /**
   * The constructor receives karoPlaceholderImage and placeholderImage from bind but assigns
   * neither. Once bind returns, they can be reached only through findViewById on the root.
   */
  private ItemKaroFilmsRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDescription,
      @NonNull TextView itemGenres, @NonNull ShapeableImageView itemImage,
      @NonNull ConstraintLayout itemLayout, @NonNull ConstraintLayout itemPlaceholderLayout,
      @NonNull AppCompatImageView itemShareButton, @NonNull TextView itemTitle,
      @NonNull AppCompatImageView karoPlaceholderImage,
      @NonNull ShapeableImageView placeholderImage) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemGenres = itemGenres;
    this.karoItemImage = itemImage;
    this.karoItemLayout = itemLayout;
    this.karoItemPlaceholderLayout = itemPlaceholderLayout;
    this.itemShareButton = itemShareButton;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKaroFilmsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it. Inflating with attach set would
    // return the parent, and bind would then search and cast the wrong view. Attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.item_karo_films_recycler, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both placeholder images are required here although no field keeps them. Removing either one
   * from the layout makes this throw. The root must be a ConstraintLayout.
   */
  @NonNull
  public static ItemKaroFilmsRecyclerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    missingId: {
      // Lookups run in field order and then cover the two placeholder images. With a complete
      // layout, all nine calls succeed before the root is cast.
      id = R.id.karo_item_description;
      TextView itemDescription = rootView.findViewById(id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.karo_item_genres;
      TextView itemGenres = rootView.findViewById(id);
      if (itemGenres == null) {
        break missingId;
      }

      id = R.id.karo_item_image;
      // ShapeableImageView and AppCompatImageView come from the Material and AppCompat libraries.
      // A view with this ID of an unrelated class fails the implicit cast with ClassCastException.
      ShapeableImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.karo_item_layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.karo_item_placeholder_layout;
      ConstraintLayout itemPlaceholderLayout = rootView.findViewById(id);
      if (itemPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.karo_item_share_button;
      // The share button is typed as AppCompatImageView, so a plain ImageView with this ID would
      // throw ClassCastException here rather than the missing-view error.
      AppCompatImageView itemShareButton = rootView.findViewById(id);
      if (itemShareButton == null) {
        break missingId;
      }

      id = R.id.karo_item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.karo_placeholder_image;
      AppCompatImageView karoPlaceholderImage = rootView.findViewById(id);
      if (karoPlaceholderImage == null) {
        break missingId;
      }

      // placeholder_image and karo_placeholder_image are separate IDs with different types, and
      // both must be present.
      id = R.id.placeholder_image;
      ShapeableImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The root cast comes last, after every child check. A layout whose root is not a
      // ConstraintLayout therefore fails with ClassCastException, not the missing-view message.
      return new ItemKaroFilmsRecyclerBinding((ConstraintLayout) rootView, itemDescription, itemGenres,
          itemImage, itemLayout, itemPlaceholderLayout, itemShareButton, itemTitle,
          karoPlaceholderImage, placeholderImage);
    }
    // id is the one that failed, so the message names exactly one missing view even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
