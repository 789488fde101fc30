/*
 * Supplies MapPresenter2's view state. The type used is MapPresenter, which the return type
 * requires to be an MvpViewState.
 */
package com.zalderia.ui.map;

import moxy.ViewStateProvider;

public class MapPresenter2$$ViewStateProvider extends ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends moxy.MvpView> getViewState() {
        // Returns a new MapPresenter on every call; nothing here caches one.
        return new MapPresenter();
    }
}
