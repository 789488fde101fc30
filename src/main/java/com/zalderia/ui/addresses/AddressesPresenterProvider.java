package com.zalderia.ui.addresses;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, which puts a new AddressesPresenter into the presenter field of
 * AddressesParentFragment.
 */
public class AddressesPresenterProvider extends g.b.a.i_2<com.zalderia.ui.addresses.AddressesParentFragment> {

    @Override
    public List<g.b.a.m.a<com.zalderia.ui.addresses.AddressesParentFragment>> a() {
        final List<g.b.a.m.a<com.zalderia.ui.addresses.AddressesParentFragment>> bindings = new ArrayList<>(1);
        bindings.add(new com.zalderia.ui.addresses.AddressesPresenterProvider.AddressesPresenterBinding());
        return bindings;
    }

    public class AddressesPresenterBinding
            extends g.b.a.m.a<com.zalderia.ui.addresses.AddressesParentFragment> {

        public AddressesPresenterBinding() {
            super("presenter", null, com.zalderia.ui.addresses.AddressesPresenter.class);
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesParentFragment target, g.b.a.f_2 presenter) {
            // Throws ClassCastException unless the presenter passed in is an AddressesPresenter.
            target.presenter = (com.zalderia.ui.addresses.AddressesPresenter) presenter;
        }

        @Override
        public g.b.a.f_2<?> d(com.zalderia.ui.addresses.AddressesParentFragment target) {
            // The target is ignored, and every call returns a new instance.
            return new com.zalderia.ui.addresses.AddressesPresenter();
        }
    }
}
