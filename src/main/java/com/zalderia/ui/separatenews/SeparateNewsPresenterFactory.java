package com.zalderia.ui.separatenews;

import g.b.a.f_2;
import g.b.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter binders for SeparateNewsFragment. There is exactly one, so the list is
 * sized for one entry.
 */
public class SeparateNewsPresenterFactory extends i_2<SeparateNewsFragment> {

    @Override
    public List<g.b.a.m.a<SeparateNewsFragment>> a() {
        List<g.b.a.m.a<SeparateNewsFragment>> presenterBinders = new ArrayList<g.b.a.m.a<SeparateNewsFragment>>(1);
        presenterBinders.add(new PresenterBinder());
        return presenterBinders;
    }

    public class PresenterBinder extends g.b.a.m.a<SeparateNewsFragment> {
        public PresenterBinder() {
            // The class given here must match the cast in a(). A presenter of any other type
            // passed to a() throws ClassCastException.
            super("presenter", null, SeparateNewsPresenter.class);
        }

        @Override
        public void a(SeparateNewsFragment target, f_2 presenter) {
            // Writes straight into the fragment's field, so that field must stay visible to this
            // package.
            target.presenter = (SeparateNewsPresenter) presenter;
        }

        @Override
        public f_2<?> d(SeparateNewsFragment target) {
            // The fragment builds its own presenter; this binder only forwards the call.
            return target.createPresenter();
        }
    }
}
