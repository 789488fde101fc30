/*
 * Supplies the MvpViewState that Moxy places between CardInfoPresenter and its attached views,
 * here a CardInfoViewProxy.
 */
package com.zalderia.ui.cardinfo;

/**
 * Each call to getViewState() returns a new CardInfoViewProxy. Named so that Moxy finds it for CardInfoPresenter.
 */
public class CardInfoPresenter$$ViewStateProvider
        extends moxy.ViewStateProvider {

    @Override
    public moxy.viewstate.MvpViewState<? extends moxy.MvpView> getViewState() {
        return new com.zalderia.ui.cardinfo.CardInfoViewProxy();
    }
}
