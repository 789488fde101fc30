/*
 * Binds a FrameLayout-rooted view tree and exposes three of its descendants: a share image, an
 * inner card container and a URL edit text. bind looks up six IDs in order and leaves its labeled
 * block at the first null result, then turns that ID into the NullPointerException message. When
 * all six are found, it passes them to the private constructor, which keeps only three and
 * discards the text input layout and the two labels.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding whose root is a FrameLayout. cardContainer is a separate FrameLayout found by ID inside
 * that root, not the root itself.
 */
public final class FragmentGiftCardSharingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final FrameLayout cardContainer;

  /**
   * Holds the view found under url_sharing.
   */
  @NonNull
  public final TextInputEditText urlInput;

  /**
   * Receives all six looked-up views but stores only btnShareGiftCard, cardContainer and
   * urlSharing, under the field names shareButton, cardContainer and urlInput.
   */
  private FragmentGiftCardSharingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnShareGiftCard, @NonNull FrameLayout cardContainer,
      @NonNull TextInputLayout sharingLayout, @NonNull TextView tvShare,
      @NonNull TextView tvTitleCreate, @NonNull TextInputEditText urlSharing) {
    this.rootView = rootView;
    this.shareButton = btnShareGiftCard;
    this.cardContainer = cardContainer;
    this.urlInput = urlSharing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardSharingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID for the error message below.
    int id;
    // Lookups run in order, and the first one that fails decides the ID named in the exception.
    missingId: {
      id = R.id.btn_share_gift_card;
      // findViewById is generic here, so the assignment inserts a cast. A view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      AppCompatImageView btnShareGiftCard = rootView.findViewById(id);
      if (btnShareGiftCard == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      // sharing_layout, tv_share and tv_title_create must all be in the layout for bind to
      // succeed. Of the text views, only urlSharing is kept as a field.
      id = R.id.sharing_layout;
      TextInputLayout sharingLayout = rootView.findViewById(id);
      if (sharingLayout == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title_create;
      TextView tvTitleCreate = rootView.findViewById(id);
      if (tvTitleCreate == null) {
        break missingId;
      }

      id = R.id.url_sharing;
      TextInputEditText urlSharing = rootView.findViewById(id);
      if (urlSharing == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentGiftCardSharingBinding((FrameLayout) rootView, btnShareGiftCard, cardContainer,
          sharingLayout, tvShare, tvTitleCreate, urlSharing);
    }
    // Maps the ID left in id to its package:id/entry form. For example, when only tv_share is
    // absent, the first four lookups pass and the message ends in id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
