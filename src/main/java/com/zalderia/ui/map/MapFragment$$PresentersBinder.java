/*
 * Tells Moxy how MapFragment gets its MapPresenter2. The one binding leaves creation to the
 * fragment's createPresenter, because MapPresenter2's constructor needs a LocationManager that
 * this binder cannot supply. In bind, it stores whatever presenter Moxy passes back.
 */
package com.zalderia.ui.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one binding, for the presenter field of MapFragment.
 */
public class MapFragment$$PresentersBinder extends moxy.PresenterBinder<MapFragment> {
    @Override
    public List<moxy.presenter.PresenterField<? super MapFragment>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super MapFragment>> presenterBindings = new ArrayList<>(1);
        // PresenterBinding is an inner class, so it is created with this binder as its enclosing
        // instance.
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends moxy.presenter.PresenterField<MapFragment> {

        public PresenterBinding() {
            super("presenter", null, MapPresenter2.class);
        }

        @Override
        public void bind(MapFragment target, moxy.MvpPresenter presenterField) {
            // The cast throws ClassCastException if the value given is not a MapPresenter2.
            target.presenter = (MapPresenter2) presenterField;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(MapFragment target) {
            // This binding takes its presenter from target.createPresenter().
            return target.createPresenter();
        }
    }
}
