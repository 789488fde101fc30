/*
 * Tells Moxy how SeparateNewsFragment gets its SeparateNewsPresenter. getPresenterFields returns
 * one PresenterBinding. Its providePresenter leaves creation to the fragment's createPresenter,
 * and its bind stores the presenter Moxy passes back into the fragment's presenter field.
 */
package com.zalderia.ui.separatenews;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binders for SeparateNewsFragment. There is exactly one, so the list is
 * sized for one entry.
 */
public class SeparateNewsFragment$$PresentersBinder extends PresenterBinder<SeparateNewsFragment> {

    @Override
    public List<PresenterField<? super SeparateNewsFragment>> getPresenterFields() {
        // Returns a new list on each call, so a caller may keep or change it without affecting
        // later calls.
        List<PresenterField<? super SeparateNewsFragment>> presenterBinders = new ArrayList<>(1);
        // PresenterBinding is an inner class, so it is created with this binder as its enclosing
        // instance.
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    public class PresenterBinding extends PresenterField<SeparateNewsFragment> {
        public PresenterBinding() {
            // The class given here must match the cast in bind(). A presenter of any other type
            // passed to bind() throws ClassCastException.
            super("presenter", null, SeparateNewsPresenter.class);
        }

        @Override
        public void bind(SeparateNewsFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's field, so that field must stay visible to this
            // package.
            target.presenter = (SeparateNewsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SeparateNewsFragment target) {
            // The fragment builds its own presenter; this binder only forwards the call.
            return target.createPresenter();
        }
    }
}
