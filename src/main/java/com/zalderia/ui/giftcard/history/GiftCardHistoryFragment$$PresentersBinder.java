/*
 * Tells Moxy how GiftCardHistoryFragment gets its presenter. getPresenterFields returns one
 * GiftCardHistoryPresenterBinding, which creates a GiftCardHistoryPresenter in providePresenter
 * and, in bind, stores the presenter Moxy passes back.
 */
package com.zalderia.ui.giftcard.history;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class GiftCardHistoryFragment$$PresentersBinder extends PresenterBinder<GiftCardHistoryFragment> {

    @Override
    public List<PresenterField<? super GiftCardHistoryFragment>> getPresenterFields() {
        // Sized for the one binding added below.
        List<PresenterField<? super GiftCardHistoryFragment>> list = new ArrayList<>(1);

        // The binding is an inner class, created with this binder as its enclosing instance.
        list.add(new GiftCardHistoryPresenterBinding());

        return list;
    }

    public class GiftCardHistoryPresenterBinding extends PresenterField<GiftCardHistoryFragment> {

        public GiftCardHistoryPresenterBinding() {
            // "presenter" is the binding's tag and no presenter id is given.
            // GiftCardHistoryPresenter must match both the cast in bind and the type
            // providePresenter builds.
            super("presenter", null, GiftCardHistoryPresenter.class);
        }

        @Override
        public void bind(GiftCardHistoryFragment target, MvpPresenter presenter) {
            // This writes the fragment's presenter field directly, so the field must not be
            // private. A presenter of any other class fails this cast.
            target.presenter = (GiftCardHistoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GiftCardHistoryFragment target) {
            // Ignores target and builds a new presenter on every call.
            return new GiftCardHistoryPresenter();
        }
    }
}
