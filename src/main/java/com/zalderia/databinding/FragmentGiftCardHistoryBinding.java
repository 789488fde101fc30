/*
 * Binds the gift card history screen. bind looks up four ids and throws NullPointerException with
 * the resource name of the first missing one. Otherwise it casts the root to RelativeLayout and
 * keeps all four views plus the root in final fields. No view is dropped, and nothing changes
 * after construction.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalderia.myautoservice.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the gift card history views. A binding exists only when all four required views were found
 * under the root.
 */
public final class FragmentGiftCardHistoryBinding implements ViewBinding {
    /**
     * The view passed to bind, held as a RelativeLayout. getRoot returns this same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final MaterialButton btnCreateGiftCard;
    @NonNull
    public final TextView giftCardHistoryTitle;
    @NonNull
    public final RecyclerView giftCardRecyclerView;
    /**
     * The SwipeRefreshLayout found under gift_cards_history_refresher.
     */
    @NonNull
    public final SwipeRefreshLayout giftCardsHistoryRefresher;

    /**
     * Parameter names differ from field names, but each argument goes to the field for the same
     * view, and none is dropped.
     */
    private FragmentGiftCardHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton createGiftCardButton, @NonNull TextView historyTitle,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresher) {
        this.rootView = rootView;
        this.btnCreateGiftCard = createGiftCardButton;
        this.giftCardHistoryTitle = historyTitle;
        this.giftCardRecyclerView = recyclerView;
        this.giftCardsHistoryRefresher = refresher;
    }

    /**
     * Returns the RelativeLayout type, so callers can use it without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is button, title, recycler, refresher. If the title and the refresher are both
     * missing, the lookup stops at the title and only that id reaches the message.
     */
    @NonNull
    public static FragmentGiftCardHistoryBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
        // Lookups run in a fixed order. A view found with the wrong type throws ClassCastException
        // from its cast rather than the missing-view error.
        missingId: {
            id = R.id.btn_create_gift_card;
            MaterialButton createGiftCardButton = (MaterialButton) rootView.findViewById(id);
            if (createGiftCardButton == null) {
                break missingId;
            }

            id = R.id.gift_card_history_title;
            TextView historyTitle = (TextView) rootView.findViewById(id);
            if (historyTitle == null) {
                break missingId;
            }

            id = R.id.gift_card_recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.gift_cards_history_refresher;
            SwipeRefreshLayout refresher = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refresher == null) {
                break missingId;
            }

            // The root is cast, not looked up, and the cast runs only after all four lookups
            // succeed. A wrong root type therefore surfaces last.
            return new FragmentGiftCardHistoryBinding((RelativeLayout) rootView, createGiftCardButton,
                    historyTitle, recyclerView, refresher);
        }
        // id was set to the failing lookup's id just before the break, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
