/*
 * Tells Moxy how to fill PlaceFragment's presenter field. Moxy reads the list from
 * getPresenterFields, asks providePresenter for a presenter, and passes it to bind, which stores
 * it in the fragment.
 */
package com.zalderia.news;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class PlaceFragment$$PresentersBinder extends PresenterBinder<PlaceFragment> {

    /**
     * Builds a new list on every call, so a caller may keep or change it without affecting later
     * calls.
     */
    @Override
    public List<PresenterField<? super PlaceFragment>> getPresenterFields() {
        // Only one binding is produced: the fragment's presenter field.
        List<PresenterField<? super PlaceFragment>> delegates = new ArrayList<>(1);
        delegates.add(new PresenterBinding());
        return delegates;
    }

    /**
     * Describes the fragment's one presenter field to Moxy by its tag and the class
     * PlacePresenter.
     */
    public class PresenterBinding extends PresenterField<PlaceFragment> {

        // проброс наверх вызова конструктора суперкласса
        public PresenterBinding() {
            // "presenter" is the name of the field bind() assigns below.
            super("presenter", null, PlacePresenter.class);
        }

        @Override
        public void bind(PlaceFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if given a presenter that is not a PlacePresenter.
            target.presenter = ((PlacePresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(PlaceFragment target) {
            // The fragment builds its own presenter.
            return target.createPresenter();
        }
    }
}
