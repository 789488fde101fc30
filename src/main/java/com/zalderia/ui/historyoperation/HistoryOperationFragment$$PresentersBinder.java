/*
 * Tells Moxy how HistoryOperationFragment gets its presenter. getPresenterFields returns one
 * HistoryOperationPresenterBinding, which creates a HistoryOperationPresenter in providePresenter
 * and, in bind, stores the presenter Moxy passes back.
 */
package com.zalderia.ui.historyoperation;

import moxy.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class HistoryOperationFragment$$PresentersBinder extends PresenterBinder<HistoryOperationFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super HistoryOperationFragment>> getPresenterFields() {
        // Sized for the one binding added below.
        List<moxy.presenter.PresenterField<? super HistoryOperationFragment>> list = new ArrayList<>(1);

        // The binding is an inner class, created with this binder as its enclosing instance.
        list.add(new HistoryOperationPresenterBinding());

        return list;
    }

    public class HistoryOperationPresenterBinding extends moxy.presenter.PresenterField<HistoryOperationFragment> {

        public HistoryOperationPresenterBinding() {
            // "presenter" is the binding's tag and no presenter id is given.
            // HistoryOperationPresenter must match both the cast in bind and the type
            // providePresenter builds.
            super("presenter", null, HistoryOperationPresenter.class);
        }

        @Override
        public void bind(HistoryOperationFragment target, moxy.MvpPresenter presenter) {
            // This writes the fragment's presenter field directly, so the field must not be
            // private. A presenter of any other class fails this cast.
            target.presenter = (HistoryOperationPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(HistoryOperationFragment target) {
            // Ignores target and builds a new presenter on every call.
            return new HistoryOperationPresenter();
        }
    }
}
