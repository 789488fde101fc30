/*
 * Supplies SeparateNewsPresenter's view state, a SeparateNewsViewState that stands between the
 * presenter and its attached views.
 */
package com.zalderia.ui.separatenews;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SeparateNewsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState getViewState() {
        // Every call returns a new SeparateNewsViewState, so no two callers share one.
        return new SeparateNewsViewState();
    }
}
