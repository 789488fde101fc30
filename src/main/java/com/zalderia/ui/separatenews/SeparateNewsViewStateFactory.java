package com.zalderia.ui.separatenews;

import g.b.a.h_2;
import g.b.a.l_2;

public class SeparateNewsViewStateFactory extends l_2{

    @Override
    public g.b.a.n.a<? extends h_2> a() {
        // Every call returns a new SeparateNewsViewState, so no two callers share one.
        return new SeparateNewsViewState();
    }
}
