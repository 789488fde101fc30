/*
 * Gathers the contacts screen, a ScrollView with a banner, website text, social icons, three
 * contact rows and hours and closure notices, into typed fields. bind walks nineteen ids in order.
 * Three of them are include roots, and each one is turned into its own ContactItemBinding, so
 * callers reach a row's views through a nested binding rather than a View. Any null lookup exits
 * the labeled block to a shared throw that names that id. Only when every lookup passes does the
 * constructor get all of them and keep the subset exposed as fields.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.ImageViewWithRatio;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.zalderia.binding.ContactItemBinding;

@SuppressWarnings("unused")
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageViewWithRatio contactsBannerImage;

  /**
   * Found under contacts_text_website and passed in as the contactsWebsite parameter.
   */
  @NonNull
  public final TextView contactsTextWebsite;

  /**
   * Found under fb_image.
   */
  @NonNull
  public final ImageView facebookImage;

  /**
   * Holds the binding built from the feedback_address view, not the view itself.
   */
  @NonNull
  public final ContactItemBinding feedbackAddress;

  /**
   * Binding built from the feedback_mail include view.
   */
  @NonNull
  public final ContactItemBinding feedbackMail;

  /**
   * Binding built from the feedback_number include view.
   */
  @NonNull
  public final ContactItemBinding feedbackNumber;

  @NonNull
  public final ImageView instagramImage;

  /**
   * Found under the camelCase id openHoursContainer, which must match the layout exactly.
   */
  @NonNull
  public final LinearLayout openHoursContainer;

  @NonNull
  public final ImageView telegramImage;

  @NonNull
  public final TextView tempClosedText;

  @NonNull
  public final TextView tempClosedTitle;

  @NonNull
  public final ImageView vkImage;

  @NonNull
  public final ImageView whatsappImage;

  /**
   * Nineteen child views are required but only thirteen are kept. cardLineView,
   * contactsSocialButtonsContainer, feedbackContainer, feedbackTitle, okhtaCard and workHours are
   * checked for presence and then dropped.
   */
  private FragmentContactsBinding(@NonNull ScrollView rootView, @NonNull View cardLineView,
      @NonNull ImageViewWithRatio contactsBannerImage,
      @NonNull FlexboxLayout contactsSocialButtonsContainer, @NonNull TextView contactsWebsite,
      @NonNull ImageView facebookImage, @NonNull ContactItemBinding feedbackAddress,
      @NonNull ConstraintLayout feedbackContainer, @NonNull ContactItemBinding feedbackMail,
      @NonNull ContactItemBinding feedbackNumber, @NonNull TextView feedbackTitle,
      @NonNull ImageView instagramImage, @NonNull MaterialCardView okhtaCard,
      @NonNull LinearLayout openHoursContainer, @NonNull ImageView telegramImage,
      @NonNull TextView tempClosedText, @NonNull TextView tempClosedTitle,
      @NonNull ImageView vkImage, @NonNull ImageView whatsappImage, @NonNull TextView workHours) {
    this.rootView = rootView;
    this.contactsBannerImage = contactsBannerImage;
    // The parameter name and field name differ, so the value reaches this field only through its
    // position in bind's call.
    this.contactsTextWebsite = contactsWebsite;
    this.facebookImage = facebookImage;
    this.feedbackAddress = feedbackAddress;
    this.feedbackMail = feedbackMail;
    this.feedbackNumber = feedbackNumber;
    this.instagramImage = instagramImage;
    this.openHoursContainer = openHoursContainer;
    this.telegramImage = telegramImage;
    this.tempClosedText = tempClosedText;
    this.tempClosedTitle = tempClosedTitle;
    this.vkImage = vkImage;
    this.whatsappImage = whatsappImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Lookups run in alphabetical order of the id names. That order decides which id the exception
    // reports when more than one view is missing.
    int id;
    missingId: {
      // Looked up as a plain View, so any view class passes. Only its presence is required.
      id = R.id.card_line;
      View cardLineView = rootView.findViewById(id);
      if (cardLineView == null) {
        break missingId;
      }

      id = R.id.contacts_banner_image;
      ImageViewWithRatio contactsBannerImage = rootView.findViewById(id);
      if (contactsBannerImage == null) {
        break missingId;
      }

      id = R.id.contacts_social_buttons_container;
      // Must be a FlexboxLayout from the flexbox library or a subclass, or the assignment throws
      // ClassCastException.
      FlexboxLayout contactsSocialButtonsContainer = rootView.findViewById(id);
      if (contactsSocialButtonsContainer == null) {
        break missingId;
      }

      id = R.id.contacts_text_website;
      TextView contactsWebsite = rootView.findViewById(id);
      if (contactsWebsite == null) {
        break missingId;
      }

      id = R.id.fb_image;
      ImageView facebookImage = rootView.findViewById(id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.feedback_address;
      // Only the include's own id is checked here. ContactItemBinding.bind then resolves its inner
      // views, and any failure there happens before the remaining lookups run.
      View feedbackAddressView = rootView.findViewById(id);
      if (feedbackAddressView == null) {
        break missingId;
      }
      // The three rows share one binding class, so each must be bound from its own include view,
      // never from the root.
      ContactItemBinding binding_feedbackAddress = ContactItemBinding.bind(feedbackAddressView);

      // If this lookup fails, the feedback_address row has already been bound, and that binding is
      // discarded when the throw runs.
      id = R.id.feedback_container;
      ConstraintLayout feedbackContainer = rootView.findViewById(id);
      if (feedbackContainer == null) {
        break missingId;
      }

      // Example: if feedback_mail is missing, feedback_address is found and bound,
      // feedback_container passes, and the break leaves id at feedback_mail. feedback_number and
      // everything after it are never examined.
      id = R.id.feedback_mail;
      View feedbackMailView = rootView.findViewById(id);
      if (feedbackMailView == null) {
        break missingId;
      }
      ContactItemBinding binding_feedbackMail = ContactItemBinding.bind(feedbackMailView);

      id = R.id.feedback_number;
      View feedbackNumberView = rootView.findViewById(id);
      if (feedbackNumberView == null) {
        break missingId;
      }
      ContactItemBinding binding_feedbackNumber = ContactItemBinding.bind(feedbackNumberView);

      id = R.id.feedback_title;
      TextView feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.instagram_image;
      ImageView instagramImage = rootView.findViewById(id);
      if (instagramImage == null) {
        break missingId;
      }

      // Must be a MaterialCardView. The constructor takes it but does not keep it.
      id = R.id.okhta_card;
      MaterialCardView okhtaCard = rootView.findViewById(id);
      if (okhtaCard == null) {
        break missingId;
      }

      id = R.id.openHoursContainer;
      LinearLayout openHoursContainer = rootView.findViewById(id);
      if (openHoursContainer == null) {
        break missingId;
      }

      id = R.id.telegram_image;
      ImageView telegramImage = rootView.findViewById(id);
      if (telegramImage == null) {
        break missingId;
      }

      id = R.id.temp_closed_text;
      TextView tempClosedText = rootView.findViewById(id);
      if (tempClosedText == null) {
        break missingId;
      }

      id = R.id.temp_closed_title;
      TextView tempClosedTitle = rootView.findViewById(id);
      if (tempClosedTitle == null) {
        break missingId;
      }

      id = R.id.vk_image;
      ImageView vkImage = rootView.findViewById(id);
      if (vkImage == null) {
        break missingId;
      }

      id = R.id.whatsapp_image;
      ImageView whatsappImage = rootView.findViewById(id);
      if (whatsappImage == null) {
        break missingId;
      }

      // Last lookup, so a missing work_hours is reported only when every view before it was
      // present.
      id = R.id.work_hours;
      TextView workHours = rootView.findViewById(id);
      if (workHours == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Neighbouring parameters share types
      // (ImageView, TextView, ContactItemBinding), so a swap compiles and binds the wrong view.
      return new FragmentContactsBinding((ScrollView) rootView, cardLineView, contactsBannerImage,
          contactsSocialButtonsContainer, contactsWebsite, facebookImage, binding_feedbackAddress,
          feedbackContainer, binding_feedbackMail, binding_feedbackNumber, feedbackTitle,
          instagramImage, okhtaCard, openHoursContainer, telegramImage, tempClosedText,
          tempClosedTitle, vkImage, whatsappImage, workHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. id holds the first missing view, and its resource name is
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
