package com.zalderia.news;

import g.b.a.i_2;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenterBinder extends i_2<PlaceFragment> {

    @Override
    public List<g.b.a.m.a<PlaceFragment>> a() {
        // Only one binding is produced: the fragment's presenter field.
        List<g.b.a.m.a<PlaceFragment>> delegates = new ArrayList<>(1);
        delegates.add(new NewsPresenterBinder.PresenterBinding());
        return delegates;
    }

    public class PresenterBinding extends g.b.a.m.a<PlaceFragment> {

        // проброс наверх вызова конструктора суперкласса
        public PresenterBinding() {
            // "presenter" is the name of the field a() assigns below.
            super("presenter", null, PlacePresenter.class);
        }

        @Override
        public void a(PlaceFragment target, g.b.a.f_2 presenter) {
            // Throws ClassCastException if given a presenter that is not a PlacePresenter.
            target.presenter = ((PlacePresenter) presenter);
        }

        @Override
        public g.b.a.f_2<?> d(PlaceFragment target) {
            // The fragment builds its own presenter.
            return target.createPresenter();
        }
    }
}
