package com.zalderia.news;

import g.b.a.h_2;
import g.b.a.l_2;

public class NewsPresenterFactory extends l_2 {
    @Override
    public g.b.a.n.a<? extends h_2> a() {
        // Each call returns a new dispatcher; none is kept here.
        return new NewsViewDispatcher();
    }
}
