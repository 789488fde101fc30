/*
 * Tells Moxy which MvpViewState relays PlacePresenter's view commands: NewsViewDispatcher.
 */
package com.zalderia.news;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PlacePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        // Each call returns a new dispatcher; none is kept here.
        return new NewsViewDispatcher();
    }
}
