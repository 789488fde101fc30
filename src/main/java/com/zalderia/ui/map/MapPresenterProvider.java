package com.zalderia.ui.map;

import g.b.a.l_2;

public class MapPresenterProvider extends l_2 {
    @Override
    public g.b.a.n.a<? extends g.b.a.h_2> a() {
        // Returns a new MapPresenter on every call; nothing here caches one.
        return new MapPresenter();
    }
}
