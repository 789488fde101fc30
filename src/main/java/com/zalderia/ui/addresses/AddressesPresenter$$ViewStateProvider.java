/*
 * Gives moxy the MvpViewState it uses for AddressesPresenter, an AddressesViewProxy.
 */
package com.zalderia.ui.addresses;

/**
 * Each call to getViewState() returns a new AddressesViewProxy, so none is shared.
 */
public class AddressesPresenter$$ViewStateProvider
        extends moxy.ViewStateProvider {

    @Override
    public moxy.viewstate.MvpViewState<? extends moxy.MvpView> getViewState() {
        return new com.zalderia.ui.addresses.AddressesViewProxy();
    }
}
