/*
 * Relays each AddressesParentView call from a presenter to the attached views and records it as a
 * command object so that it can be replayed. Each interface method wraps its arguments in one of
 * the nested command classes and gives it to the inherited viewCommands queue. When views are
 * attached, the method then forwards the call to each of them. The command classes hold the
 * arguments in final fields, and their apply methods repeat the call, which lets MvpViewState
 * restore state on a view that attaches after the call was made. The strategy class that each
 * command passes to its superclass decides how long the queue keeps it.
 */
package com.zalderia.ui.addresses;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

/**
 * Stands in for AddressesView. Every method below follows the same order: build a command, hand it
 * to viewCommands.beforeApply, return at once if hasNotView() is true, otherwise call the same
 * method on every view in views, then hand the command to viewCommands.afterApply.
 */
public class AddressesViewProxy
        extends moxy.viewstate.MvpViewState<com.zalderia.ui.addresses.AddressesParentView>
        implements com.zalderia.ui.addresses.AddressesParentView {

    /**
     * This method builds a NetworkOfflineErrorCommand, and that command's apply() calls onDismiss,
     * so the two stay paired even though their names differ.
     */
    @Override
    public void onDismiss() {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.NetworkOfflineErrorCommand();
        // viewCommands.beforeApply receives the command before the hasNotView() check, so
        // viewCommands still gets it when the method returns early. viewCommands.afterApply runs
        // only after every view in views has been called.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // An exception thrown by one view leaves the remaining views uncalled and skips afterApply
        // for this command.
        for (com.zalderia.ui.addresses.AddressesParentView viewInstance : this.views) {
            viewInstance.onDismiss();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoadingIndicator() {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesParentView viewInstance : this.views) {
            viewInstance.hideLoadingIndicator();
        }
        viewCommands.afterApply(command);
    }

    /**
     * onResult pairs with ShowErrorMessageCommand, whose tag is showErrorMessage, so trace replays
     * of this call by that class and not by the method name.
     */
    @Override
    public void onResult(String errorMessage) {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowErrorMessageCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesParentView viewInstance : this.views) {
            viewInstance.onResult(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showPlacesInCategory pairs with ShowDataCommand. The list, the category name and the
     * category number reach live views and later replays unchanged.
     */
    @Override
    public void showPlacesInCategory(List<Place> placesList, String categoryName, int category) {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowDataCommand(placesList, categoryName, category);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesParentView viewInstance : this.views) {
            viewInstance.showPlacesInCategory(placesList, categoryName, category);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator() {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesParentView viewInstance : this.views) {
            viewInstance.showLoadingIndicator();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The parameter is named placesList, but it carries the category strings, and
     * ShowCategoriesCommand uses the same name for its field.
     */
    @Override
    public void showCategories(List<String> placesList) {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowCategoriesCommand(placesList);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesParentView viewInstance : this.views) {
            viewInstance.showCategories(placesList);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command stores both the query text and the result list, so a replay restores the
     * filtered list together with the query that produced it.
     */
    @Override
    public void showFilteredPlaces(String querry, List<Place> placesList) {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowFilteredPlacesCommand(querry, placesList);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesParentView viewInstance : this.views) {
            viewInstance.showFilteredPlaces(querry, placesList);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command's apply() calls the same view method, with the same arguments, as the proxy
     * method that built it.
     */
    public class ShowErrorMessageCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> {

        /**
         * The field is set once in the constructor, and apply() always passes this value to
         * onResult.
         */
        public final String errorMessage;

        ShowErrorMessageCommand(String errorMessage) {
            // The first argument is the command's tag and the second is its strategy.
            // AddToEndSingleStrategy removes any queued command of the same class before adding
            // this one, so a view attached later sees only the newest error message.
            super("showErrorMessage", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(com.zalderia.ui.addresses.AddressesParentView viewInstance) {
            viewInstance.onResult(errorMessage);
        }
    }

    /**
     * Built by hideLoadingIndicator, and apply() calls hideLoadingIndicator on the view.
     */
    public class HideLoadingCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> {

        HideLoadingCommand() {
            // HideLoadingCommand shares its strategy with ShowLoadingCommand but not its class, so
            // a queued show and a queued hide can both remain, and their order in the queue
            // decides which loading state a newly attached view ends in.
            super("hideLoadingIndicator", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.zalderia.ui.addresses.AddressesParentView viewInstance) {
            viewInstance.hideLoadingIndicator();
        }
    }

    /**
     * Built by onDismiss. Unlike the other commands in this class, it passes moxy.viewstate.strategy.OneExecutionStateStrategy.class
     * instead of moxy.viewstate.strategy.AddToEndSingleStrategy.class, so keep that argument when editing.
     */
    public class NetworkOfflineErrorCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> {

        NetworkOfflineErrorCommand() {
            // OneExecutionStateStrategy removes the command from viewCommands in afterApply. When
            // no view is attached, the early return skips afterApply, so the command stays queued
            // and runs once on the next view that attaches.
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.zalderia.ui.addresses.AddressesParentView viewInstance) {
            viewInstance.onDismiss();
        }
    }

    /**
     * Because AddToEndSingleStrategy keeps only the newest ShowDataCommand, a replay shows only
     * the last category that was displayed and not each one in turn.
     */
    public class ShowDataCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> {

        public final List<Place> placesList;
        public final String categoryName;
        public final int category;

        ShowDataCommand(List<Place> placesList, String categoryName, int category) {
            super("showData", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            // The list reference is stored as passed, so changes made to that list after the call
            // are visible when the command is replayed.
            this.placesList = placesList;
            this.categoryName = categoryName;
            this.category = category;
        }

        @Override
        public void apply(com.zalderia.ui.addresses.AddressesParentView viewInstance) {
            viewInstance.showPlacesInCategory(placesList, categoryName, category);
        }
    }

    /**
     * Built by showLoadingIndicator, and apply() calls showLoadingIndicator on the view.
     */
    public class ShowLoadingCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> {

        ShowLoadingCommand() {
            super("showLoadingIndicator", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.zalderia.ui.addresses.AddressesParentView viewInstance) {
            viewInstance.showLoadingIndicator();
        }
    }

    /**
     * Built by showCategories. The newest one replaces any queued one, so a replay shows only the
     * last category list sent.
     */
    public class ShowCategoriesCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> {

        public final List<String> placesList;

        ShowCategoriesCommand(List<String> placesList) {
            super("showCategories", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.placesList = placesList;
        }

        @Override
        public void apply(com.zalderia.ui.addresses.AddressesParentView viewInstance) {
            viewInstance.showCategories(placesList);
        }
    }

    /**
     * Built by showFilteredPlaces and kept as a separate class from ShowDataCommand, so a queued
     * category listing and a queued filtered listing can both be replayed, in the order they were
     * queued.
     */
    public class ShowFilteredPlacesCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.addresses.AddressesParentView> {

        public final String querry;
        public final List<Place> placesList;

        ShowFilteredPlacesCommand(String querry, List<Place> placesList) {
            super("showFilteredPlaces", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.querry = querry;
            this.placesList = placesList;
        }

        @Override
        public void apply(com.zalderia.ui.addresses.AddressesParentView viewInstance) {
            viewInstance.showFilteredPlaces(querry, placesList);
        }
    }
}
