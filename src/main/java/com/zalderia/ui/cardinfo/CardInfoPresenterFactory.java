package com.zalderia.ui.cardinfo;

/**
 * Each call to a() returns a new CardInfoViewProxy.
 */
public class CardInfoPresenterFactory
        extends g.b.a.l_2 {

    @Override
    public g.b.a.n.a<? extends g.b.a.h_2> a() {
        return new com.zalderia.ui.cardinfo.CardInfoViewProxy();
    }
}
