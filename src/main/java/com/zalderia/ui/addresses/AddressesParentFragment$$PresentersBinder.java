/*
 * Tells moxy how to fill AddressesParentFragment's presenter field: getPresenterFields returns the
 * list of field bindings, moxy asks a binding's providePresenter for an instance, and bind casts
 * that instance and assigns it to the field.
 */
package com.zalderia.ui.addresses;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, which puts a new AddressesPresenter into the presenter field of
 * AddressesParentFragment.
 */
public class AddressesParentFragment$$PresentersBinder extends moxy.PresenterBinder<com.zalderia.ui.addresses.AddressesParentFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super com.zalderia.ui.addresses.AddressesParentFragment>> getPresenterFields() {
        // A new list is built on each call, sized for its single binding.
        final List<moxy.presenter.PresenterField<? super com.zalderia.ui.addresses.AddressesParentFragment>> bindings = new ArrayList<>(1);
        bindings.add(new AddressesPresenterBinding());
        return bindings;
    }

    public class AddressesPresenterBinding
            extends moxy.presenter.PresenterField<com.zalderia.ui.addresses.AddressesParentFragment> {

        public AddressesPresenterBinding() {
            // The presenter class given here must match the cast in bind, or binding fails at run
            // time.
            super("presenter", null, com.zalderia.ui.addresses.AddressesPresenter.class);
        }

        @Override
        public void bind(com.zalderia.ui.addresses.AddressesParentFragment target, moxy.MvpPresenter presenter) {
            // Throws ClassCastException unless the presenter passed in is an AddressesPresenter.
            target.presenter = (com.zalderia.ui.addresses.AddressesPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(com.zalderia.ui.addresses.AddressesParentFragment target) {
            // The target is ignored, and every call returns a new instance.
            return new com.zalderia.ui.addresses.AddressesPresenter();
        }
    }
}
