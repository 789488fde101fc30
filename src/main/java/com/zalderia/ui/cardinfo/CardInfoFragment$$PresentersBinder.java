/*
 * Tells Moxy how CardInfoFragment gets its presenter. getPresenterFields returns one
 * CardInfoPresenterBinding. That binding builds a CardInfoPresenter in providePresenter, and in
 * bind it stores the presenter Moxy hands it into the fragment's presenter field.
 */
package com.zalderia.ui.cardinfo;

import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, which puts a new CardInfoPresenter into the presenter field of
 * CardInfoFragment.
 */
public class CardInfoFragment$$PresentersBinder extends PresenterBinder<com.zalderia.ui.cardinfo.CardInfoFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super com.zalderia.ui.cardinfo.CardInfoFragment>> getPresenterFields() {
        final List<moxy.presenter.PresenterField<? super com.zalderia.ui.cardinfo.CardInfoFragment>> bindings = new ArrayList<>(1);
        // CardInfoPresenterBinding is an inner class, so it is created with this binder as its
        // enclosing instance.
        bindings.add(new com.zalderia.ui.cardinfo.CardInfoFragment$$PresentersBinder.CardInfoPresenterBinding());
        return bindings;
    }

    public class CardInfoPresenterBinding
            extends moxy.presenter.PresenterField<com.zalderia.ui.cardinfo.CardInfoFragment> {

        public CardInfoPresenterBinding() {
            // "presenter" is this binding's tag and no presenter id is given. The class named here
            // must agree with the cast in bind and with the type built in providePresenter.
            super("presenter", null, com.zalderia.ui.cardinfo.CardInfoPresenter.class);
        }

        @Override
        public void bind(com.zalderia.ui.cardinfo.CardInfoFragment target, moxy.MvpPresenter presenter) {
            // Throws ClassCastException unless the presenter passed in is a CardInfoPresenter.
            target.presenter = (com.zalderia.ui.cardinfo.CardInfoPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(com.zalderia.ui.cardinfo.CardInfoFragment target) {
            // The target is ignored, and each call returns a new instance.
            return new com.zalderia.ui.cardinfo.CardInfoPresenter();
        }
    }
}
