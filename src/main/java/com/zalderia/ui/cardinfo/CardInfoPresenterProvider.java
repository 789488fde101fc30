package com.zalderia.ui.cardinfo;

import g.b.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, which puts a new CardInfoPresenter into the presenter field of
 * CardInfoFragment.
 */
public class CardInfoPresenterProvider extends i_2<com.zalderia.ui.cardinfo.CardInfoFragment> {

    @Override
    public List<g.b.a.m.a<com.zalderia.ui.cardinfo.CardInfoFragment>> a() {
        final List<g.b.a.m.a<com.zalderia.ui.cardinfo.CardInfoFragment>> bindings = new ArrayList<>(1);
        bindings.add(new com.zalderia.ui.cardinfo.CardInfoPresenterProvider.CardInfoPresenterBinding());
        return bindings;
    }

    public class CardInfoPresenterBinding
            extends g.b.a.m.a<com.zalderia.ui.cardinfo.CardInfoFragment> {

        public CardInfoPresenterBinding() {
            super("presenter", null, com.zalderia.ui.cardinfo.CardInfoPresenter.class);
        }

        @Override
        public void a(com.zalderia.ui.cardinfo.CardInfoFragment target, g.b.a.f_2 presenter) {
            // Throws ClassCastException unless the presenter passed in is a CardInfoPresenter.
            target.presenter = (com.zalderia.ui.cardinfo.CardInfoPresenter) presenter;
        }

        @Override
        public g.b.a.f_2<?> d(com.zalderia.ui.cardinfo.CardInfoFragment target) {
            // The target is ignored, and each call returns a new instance.
            return new com.zalderia.ui.cardinfo.CardInfoPresenter();
        }
    }
}
