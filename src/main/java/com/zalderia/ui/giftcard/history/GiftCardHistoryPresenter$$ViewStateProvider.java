/*
 * Supplies the MvpViewState that Moxy places between GiftCardHistoryPresenter and its views, here
 * a GiftCardHistoryViewDispatcher.
 */
package com.zalderia.ui.giftcard.history;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GiftCardHistoryPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new dispatcher on every call; none is shared.
        return new GiftCardHistoryViewDispatcher();
    }
}
