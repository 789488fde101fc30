/*
 * Supplies the MvpViewState that Moxy places between HistoryOperationPresenter and its views, here
 * a HistoryOperationViewDispatcher.
 */
package com.zalderia.ui.historyoperation;

import moxy.MvpView;
import moxy.ViewStateProvider;

public class HistoryOperationPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public moxy.viewstate.MvpViewState<? extends MvpView> getViewState() {
        // Returns a new dispatcher on every call; none is shared.
        return new HistoryOperationViewDispatcher();
    }
}
