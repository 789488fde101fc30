/*
 * Wraps an item_news_new layout that consists of a single ImageView root. inflate inflates it
 * detached, adds it to parent if asked, and calls bind. bind casts the root and passes it in
 * twice, once as the root and once as newsImage.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

/**
 * The layout's root is itself the ImageView, so getRoot() and imageView return the same object.
 */
public final class ItemNewsNewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView newsImage;

  /**
   * bind always passes the same instance for rootView and imageView, so changes made through
   * newsImage affect the view returned by getRoot.
   */
  private ItemNewsNewBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.newsImage = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. addView below attaches when asked, and a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_news_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsNewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done. This cast throws ClassCastException if the root is not an
    // ImageView.
    ImageView imageView = (ImageView) rootView;

    return new ItemNewsNewBinding((ImageView) rootView, imageView);
  }
}
