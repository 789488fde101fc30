package com.zalderia.ui.addresses;

/**
 * Each call to a() returns a new AddressesViewProxy, so none is shared.
 */
public class AddressesPresenterFactory
        extends g.b.a.l_2 {

    @Override
    public g.b.a.n.a<? extends g.b.a.h_2> a() {
        return new com.zalderia.ui.addresses.AddressesViewProxy();
    }
}
