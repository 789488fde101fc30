package com.zalderia.ui.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one binding, for the presenter field of MapFragment.
 */
public class MapFragmentBindings extends g.b.a.i_2<MapFragment> {
    @Override
    public List<g.b.a.m.a<MapFragment>> a() {
        List<g.b.a.m.a<MapFragment>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends g.b.a.m.a<MapFragment> {

        public PresenterBinding() {
            super("presenter", null, MapPresenter2.class);
        }

        @Override
        public void a(MapFragment target, g.b.a.f_2 presenterField) {
            // The cast throws ClassCastException if the value given is not a MapPresenter2.
            target.presenter = (MapPresenter2) presenterField;
        }

        @Override
        public g.b.a.f_2<?> d(MapFragment target) {
            // This binding takes its presenter from target.createPresenter().
            return target.createPresenter();
        }
    }
}
