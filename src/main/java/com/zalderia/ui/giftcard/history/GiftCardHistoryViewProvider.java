package com.zalderia.ui.giftcard.history;

import g.b.a.h_2;
import g.b.a.l_2;

public class GiftCardHistoryViewProvider extends l_2 {

    @Override
    public g.b.a.n.a<? extends h_2> a() {
        // Returns a new dispatcher on every call; none is shared.
        return new GiftCardHistoryViewDispatcher();
    }
}
