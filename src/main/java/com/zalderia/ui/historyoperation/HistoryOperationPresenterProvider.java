package com.zalderia.ui.historyoperation;

import g.b.a.i_2;

import java.util.ArrayList;
import java.util.List;

public class HistoryOperationPresenterProvider extends i_2<HistoryOperationFragment> {

    @Override
    public List<g.b.a.m.a<HistoryOperationFragment>> a() {
        // Sized for the one binding added below.
        List<g.b.a.m.a<HistoryOperationFragment>> list = new ArrayList<>(1);

        list.add(new HistoryOperationPresenterBinding());

        return list;
    }

    public class HistoryOperationPresenterBinding extends g.b.a.m.a<HistoryOperationFragment> {

        public HistoryOperationPresenterBinding() {
            super("presenter", null, HistoryOperationPresenter.class);
        }

        @Override
        public void a(HistoryOperationFragment target, g.b.a.f_2 presenter) {
            // This writes the fragment's presenter field directly, so the field must not be
            // private. A presenter of any other class fails this cast.
            target.presenter = (HistoryOperationPresenter) presenter;
        }

        @Override
        public g.b.a.f_2<?> d(HistoryOperationFragment target) {
            // Ignores target and builds a new presenter on every call.
            return new HistoryOperationPresenter();
        }
    }
}
