/*
 * Checks that a ConstraintLayout-rooted view tree contains every view the invite screen needs, and
 * exposes ten of them. bind walks the IDs in alphabetical order of their names and keeps the one
 * being tried in id; a null result breaks out of the labeled block so that getResourceName can
 * name it in the thrown NullPointerException. With every view present, the root is cast and all
 * views are passed by position to the private constructor, which keeps the invite button and the
 * nine result texts and lets the rest go. getRoot returns the root that bind was given.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the friends program screen, rooted at a ConstraintLayout. Nine value texts are kept,
 * named by who (user, friends, other) and what (participants, purchases, profit), plus the invite
 * button.
 */
public final class FragmentInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView friendsParticipants;

  @NonNull
  public final TextView friendsProfit;

  @NonNull
  public final TextView friendsPurchases;

  @NonNull
  public final MaterialButton inviteButton;

  @NonNull
  public final TextView otherParticipants;

  @NonNull
  public final TextView otherProfit;

  @NonNull
  public final TextView otherPurchases;

  @NonNull
  public final TextView userParticipants;

  @NonNull
  public final TextView userProfit;

  @NonNull
  public final TextView userPurchases;

  /**
   * Takes all twenty-two found views in bind's lookup order. Twelve of them, such as
   * amountOfAccruals, guideline3 and view3, are parameters only and are never stored.
   */
  private FragmentInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountOfAccruals, @NonNull TextView friendsParticipants,
      @NonNull TextView friendsProfit, @NonNull TextView friendsPurchases,
      @NonNull Guideline guideline3, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView6, @NonNull MaterialButton inviteButton,
      @NonNull TextView invitingOfParticipants, @NonNull TextView otherParticipants,
      @NonNull TextView otherProfit, @NonNull TextView otherPurchases,
      @NonNull TextView purchasesAmount, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView userParticipants, @NonNull TextView userProfit,
      @NonNull TextView userPurchases, @NonNull View view, @NonNull View view2,
      @NonNull View view3) {
    // Each stored parameter goes to the field of the same name, so a field holds whatever view
    // bind passed in that parameter's position.
    this.rootView = rootView;
    this.friendsParticipants = friendsParticipants;
    this.friendsProfit = friendsProfit;
    this.friendsPurchases = friendsPurchases;
    this.inviteButton = inviteButton;
    this.otherParticipants = otherParticipants;
    this.otherProfit = otherProfit;
    this.otherPurchases = otherPurchases;
    this.userParticipants = userParticipants;
    this.userProfit = userProfit;
    this.userPurchases = userPurchases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, cast once in its return statement.
    return rootView;
  }

  /**
   * The cast of rootView to ConstraintLayout happens only in the return, after all twenty-two
   * lookups pass, so a missing child is always reported ahead of a wrong root type.
   */
  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    // Twenty-two IDs are required. They include the guideline, three images, the plain views view,
    // view2 and view3, and several label texts that no field keeps. If any of them is missing from
    // the layout, bind throws.
    missingId: {
      id = R.id.amountOfAccruals;
      TextView amountOfAccruals = rootView.findViewById(id);
      if (amountOfAccruals == null) {
        break missingId;
      }

      id = R.id.friendsParticipants;
      TextView friendsParticipants = rootView.findViewById(id);
      if (friendsParticipants == null) {
        break missingId;
      }

      id = R.id.friendsProfit;
      TextView friendsProfit = rootView.findViewById(id);
      if (friendsProfit == null) {
        break missingId;
      }

      id = R.id.friendsPurchases;
      TextView friendsPurchases = rootView.findViewById(id);
      if (friendsPurchases == null) {
        break missingId;
      }

      // A Guideline is a view in the tree, so findViewById finds it like any other child.
      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      // invite_button is the only snake-case ID here, so it does not match its field name
      // inviteButton the way the others do.
      id = R.id.invite_button;
      MaterialButton inviteButton = rootView.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.invitingOfParticipants;
      TextView invitingOfParticipants = rootView.findViewById(id);
      if (invitingOfParticipants == null) {
        break missingId;
      }

      id = R.id.otherParticipants;
      TextView otherParticipants = rootView.findViewById(id);
      if (otherParticipants == null) {
        break missingId;
      }

      id = R.id.otherProfit;
      TextView otherProfit = rootView.findViewById(id);
      if (otherProfit == null) {
        break missingId;
      }

      id = R.id.otherPurchases;
      TextView otherPurchases = rootView.findViewById(id);
      if (otherPurchases == null) {
        break missingId;
      }

      // purchasesAmount is required here but has no field, like amountOfAccruals and
      // invitingOfParticipants, so callers cannot reach these texts through the binding.
      id = R.id.purchasesAmount;
      TextView purchasesAmount = rootView.findViewById(id);
      if (purchasesAmount == null) {
        break missingId;
      }

      // textView18 and textView19 are fetched only as presence checks, and their contents are not
      // reachable through this binding.
      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.userParticipants;
      TextView userParticipants = rootView.findViewById(id);
      if (userParticipants == null) {
        break missingId;
      }

      id = R.id.userProfit;
      TextView userProfit = rootView.findViewById(id);
      if (userProfit == null) {
        break missingId;
      }

      id = R.id.userPurchases;
      TextView userPurchases = rootView.findViewById(id);
      if (userPurchases == null) {
        break missingId;
      }

      // This is typed as a plain View, so any view class with this ID passes. The typed lookups
      // above throw ClassCastException when the found view has a different type.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The arguments are positional and mostly TextView. Their order must match the constructor
      // exactly, or values land in the wrong fields without a compile error.
      return new FragmentInviteBinding((ConstraintLayout) rootView, amountOfAccruals,
          friendsParticipants, friendsProfit, friendsPurchases, guideline3, imageView2, imageView3,
          imageView6, inviteButton, invitingOfParticipants, otherParticipants, otherProfit,
          otherPurchases, purchasesAmount, textView18, textView19, userParticipants, userProfit,
          userPurchases, view, view2, view3);
    }
    // Only the first absent ID, in the order above, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name. For example, a layout missing both textView18 and
    // userProfit reports only the name ending in id/textView18, because that lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
