package com.zalderia.ui.giftcard.history;

import g.b.a.f_2;
import g.b.a.i_2;

import java.util.ArrayList;
import java.util.List;

public class GiftCardHistoryPresenterProvider extends i_2<GiftCardHistoryFragment> {

    @Override
    public List<g.b.a.m.a<GiftCardHistoryFragment>> a() {
        // Sized for the one binding added below.
        List<g.b.a.m.a<GiftCardHistoryFragment>> list = new ArrayList<>(1);

        list.add(new GiftCardHistoryPresenterBinding());

        return list;
    }

    public class GiftCardHistoryPresenterBinding extends g.b.a.m.a<GiftCardHistoryFragment> {

        public GiftCardHistoryPresenterBinding() {
            super("presenter", null, GiftCardHistoryPresenter.class);
        }

        @Override
        public void a(GiftCardHistoryFragment target, f_2 presenter) {
            // This writes the fragment's presenter field directly, so the field must not be
            // private. A presenter of any other class fails this cast.
            target.presenter = (GiftCardHistoryPresenter) presenter;
        }

        @Override
        public f_2<?> d(GiftCardHistoryFragment target) {
            // Ignores target and builds a new presenter on every call.
            return new GiftCardHistoryPresenter();
        }
    }
}
