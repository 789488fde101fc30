/*
 * Wraps an inflated parking cheque layout in an object that exposes ten of its text views as typed
 * final fields. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind looks up all sixteen ids and stops at the first one
 * that comes back null. Otherwise it passes every view to the private constructor, which keeps the
 * root and the ten exposed text views. Nothing can be reassigned after construction, so a binding
 * stays tied to the one view tree it was made from.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_parking_cheque. Every one of the sixteen looked-up views must exist, and bind
 * throws on the first one missing, even for views the binding does not expose as fields.
 */
public final class LayoutParkingChequeBinding implements ViewBinding {
  /**
   * The same object bind received, kept so getRoot can return it typed as LinearLayout. Every view
   * in the fields below sits somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The exposed fields are filled from differently named constructor parameters. This one, for
   * example, comes from bonusesWithdrawLabel, which bind fills from the
   * ticket_bonuses_withdraw_label_text lookup.
   */
  @NonNull
  public final TextView ticketBonusesWithdrawLabelText;

  @NonNull
  public final TextView ticketBonusesWithdrawText;

  @NonNull
  public final TextView ticketEntryDateText;

  @NonNull
  public final TextView ticketFreeTimeText;

  @NonNull
  public final TextView ticketPriceForHourLabelText;

  @NonNull
  public final TextView ticketPriceForHourText;

  @NonNull
  public final TextView saveTicketMessageText;

  @NonNull
  public final TextView ticketTotalTimeText;

  @NonNull
  public final TextView ticketTotalWithdrawLabelText;

  @NonNull
  public final TextView ticketTotalWithdrawText;

  /**
   * Seventeen parameters, fifteen of them TextView, listed in a different order from the fields.
   * Because the types match, a misordered argument in bind compiles and quietly wires the wrong
   * text view, for example a price label into entryDateText.
   */
  private LayoutParkingChequeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerContentCheck, @NonNull ImageView dividerOne,
      @NonNull ImageView dividerTwo, @NonNull TextView saveTicketMessageText,
      @NonNull TextView bonusesWithdrawLabel, @NonNull TextView bonusesWithdrawText,
      @NonNull TextView entryDateText, @NonNull TextView freeTimeLabel,
      @NonNull TextView freeTimeText, @NonNull TextView pricePerHourLabel,
      @NonNull TextView pricePerHourText, @NonNull TextView ticketTitleText,
      @NonNull TextView totalTimeLabel, @NonNull TextView totalTimeText,
      @NonNull TextView totalWithdrawLabel, @NonNull TextView totalWithdrawText) {
    // Only the root and ten text views are stored. containerContentCheck, the two dividers,
    // freeTimeLabel, ticketTitleText and totalTimeLabel are received and then dropped, so their
    // only effect is that bind fails when one of them is absent.
    this.rootView = rootView;
    this.ticketBonusesWithdrawLabelText = bonusesWithdrawLabel;
    this.ticketBonusesWithdrawText = bonusesWithdrawText;
    this.ticketEntryDateText = entryDateText;
    this.ticketFreeTimeText = freeTimeText;
    this.ticketPriceForHourLabelText = pricePerHourLabel;
    this.ticketPriceForHourText = pricePerHourText;
    this.saveTicketMessageText = saveTicketMessageText;
    this.ticketTotalTimeText = totalTimeText;
    this.ticketTotalWithdrawLabelText = totalWithdrawLabel;
    this.ticketTotalWithdrawText = totalWithdrawText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The type is LinearLayout because bind cast the root before calling the constructor.
    return rootView;
  }

  @NonNull
  public static LayoutParkingChequeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new root rather than parent, and
    // bind must receive that root. A non-null parent still lets the root get layout params
    // generated from it. If attachToParent is true, parent has to be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.layout_parking_cheque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the view is already in parent before bind runs, so a missing id
    // throws with the view left attached.
    return bind(root);
  }

  @NonNull
  public static LayoutParkingChequeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after the labelled block is left by break it holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in this order. If several ids are missing, only the first one reached is named
      // in the exception.
      id = R.id.container_content_check;
      // The explicit cast checks the found view's class. A view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout containerContentCheck = (ConstraintLayout) rootView.findViewById(id);
      if (containerContentCheck == null) {
        break missingId;
      }

      id = R.id.divider_one;
      ImageView dividerOne = (ImageView) rootView.findViewById(id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      ImageView dividerTwo = (ImageView) rootView.findViewById(id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.save_ticket_message_text;
      TextView saveTicketMessageText = (TextView) rootView.findViewById(id);
      if (saveTicketMessageText == null) {
        break missingId;
      }

      // The ids carry a ticket_ prefix and a _text suffix that the fields drop. For example,
      // ticket_bonuses_withdraw_label_text becomes bonusesWithdrawLabel and
      // ticket_price_for_hour_text becomes pricePerHourText.
      id = R.id.ticket_bonuses_withdraw_label_text;
      TextView ticketBonusesWithdrawLabelText = (TextView) rootView.findViewById(id);
      if (ticketBonusesWithdrawLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_bonuses_withdraw_text;
      TextView ticketBonusesWithdrawText = (TextView) rootView.findViewById(id);
      if (ticketBonusesWithdrawText == null) {
        break missingId;
      }

      id = R.id.ticket_entry_date_text;
      TextView ticketEntryDateText = (TextView) rootView.findViewById(id);
      if (ticketEntryDateText == null) {
        break missingId;
      }

      id = R.id.ticket_free_time_label_text;
      TextView ticketFreeTimeLabelText = (TextView) rootView.findViewById(id);
      if (ticketFreeTimeLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_free_time_text;
      TextView ticketFreeTimeText = (TextView) rootView.findViewById(id);
      if (ticketFreeTimeText == null) {
        break missingId;
      }

      id = R.id.ticket_price_for_hour_label_text;
      TextView ticketPriceForHourLabelText = (TextView) rootView.findViewById(id);
      if (ticketPriceForHourLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_price_for_hour_text;
      TextView ticketPriceForHourText = (TextView) rootView.findViewById(id);
      if (ticketPriceForHourText == null) {
        break missingId;
      }

      id = R.id.ticket_title_text;
      TextView ticketTitleText = (TextView) rootView.findViewById(id);
      if (ticketTitleText == null) {
        break missingId;
      }

      id = R.id.ticket_total_time_label_text;
      TextView ticketTotalTimeLabelText = (TextView) rootView.findViewById(id);
      if (ticketTotalTimeLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_total_time_text;
      TextView ticketTotalTimeText = (TextView) rootView.findViewById(id);
      if (ticketTotalTimeText == null) {
        break missingId;
      }

      id = R.id.ticket_total_withdraw_label_text;
      TextView ticketTotalWithdrawLabelText = (TextView) rootView.findViewById(id);
      if (ticketTotalWithdrawLabelText == null) {
        break missingId;
      }

      id = R.id.ticket_total_withdraw_text;
      TextView ticketTotalWithdrawText = (TextView) rootView.findViewById(id);
      if (ticketTotalWithdrawText == null) {
        break missingId;
      }

      // This argument order must track the constructor parameter list one for one, so change both
      // together when adding or removing a view. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutParkingChequeBinding((LinearLayout) rootView, containerContentCheck,
          dividerOne, dividerTwo, saveTicketMessageText, ticketBonusesWithdrawLabelText,
          ticketBonusesWithdrawText, ticketEntryDateText, ticketFreeTimeLabelText,
          ticketFreeTimeText, ticketPriceForHourLabelText, ticketPriceForHourText,
          ticketTitleText, ticketTotalTimeLabelText, ticketTotalTimeText,
          ticketTotalWithdrawLabelText, ticketTotalWithdrawText);
    }
    // getResourceName resolves the numeric id to its full package:id/name form. If the second
    // lookup failed, for example, the name ends in id/divider_one.
    String missingId = rootView.getResources().getResourceName(id);
    // The labelled block ends in a return, so control only gets here by break, which always means
    // some required view was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
