package com.zalderia.ui.addresses;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

/**
 * Stands in for AddressesView. Every method below follows the same order: build a command, hand it
 * to g.b, return at once if k() is true, otherwise call the same method on every view in h, then
 * hand the command to g.a.
 */
public class AddressesViewProxy
        extends g.b.a.n.a<com.zalderia.ui.addresses.AddressesView>
        implements com.zalderia.ui.addresses.AddressesView {

    @Override
    public void onDismiss() {
        final g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.NetworkOfflineErrorCommand();
        // g.b receives the command before the k() check, so g still gets it when the method
        // returns early. g.a runs only after every view in h has been called.
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesView viewInstance : this.h) {
            viewInstance.onDismiss();
        }
        g.a(command);
    }

    @Override
    public void onPrepare() {
        final g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.HideLoadingCommand();
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesView viewInstance : this.h) {
            viewInstance.onPrepare();
        }
        g.a(command);
    }

    @Override
    public void onResult(String errorMessage) {
        final g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowErrorMessageCommand(errorMessage);
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesView viewInstance : this.h) {
            viewInstance.onResult(errorMessage);
        }
        g.a(command);
    }

    @Override
    public void showPlacesInCategory(List<Place> placesList, String categoryName, int category) {
        final g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowDataCommand(placesList, categoryName, category);
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesView viewInstance : this.h) {
            viewInstance.showPlacesInCategory(placesList, categoryName, category);
        }
        g.a(command);
    }

    @Override
    public void onRelease() {
        final g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowLoadingCommand();
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesView viewInstance : this.h) {
            viewInstance.onRelease();
        }
        g.a(command);
    }

    @Override
    public void showCategories(List<String> placesList) {
        final g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowCategoriesCommand(placesList);
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesView viewInstance : this.h) {
            viewInstance.showCategories(placesList);
        }
        g.a(command);
    }

    @Override
    public void showFilteredPlaces(String querry, List<Place> placesList) {
        final g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> command
                = new com.zalderia.ui.addresses.AddressesViewProxy.ShowFilteredPlacesCommand(querry, placesList);
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.addresses.AddressesView viewInstance : this.h) {
            viewInstance.showFilteredPlaces(querry, placesList);
        }
        g.a(command);
    }

    /**
     * Each command's a() calls the same view method, with the same arguments, as the proxy method
     * that built it.
     */
    public class ShowErrorMessageCommand
            extends g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> {

        public final String errorMessage;

        /**
         * errorMessage is stored exactly as passed, null included.
         */
        ShowErrorMessageCommand(String errorMessage) {
            super("showErrorMessage", g.b.a.n.d.a.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesView viewInstance) {
            viewInstance.onResult(errorMessage);
        }
    }

    /**
     * Built by onPrepare, and a() calls onPrepare on the view.
     */
    public class HideLoadingCommand
            extends g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> {

        HideLoadingCommand() {
            super("hideLoadingIndicator", g.b.a.n.d.a.class);
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesView viewInstance) {
            viewInstance.onPrepare();
        }
    }

    /**
     * Built by onDismiss. Unlike the other commands in this class, it passes g.b.a.n.d.c.class
     * instead of g.b.a.n.d.a.class, so keep that argument when editing.
     */
    public class NetworkOfflineErrorCommand
            extends g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> {

        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesView viewInstance) {
            viewInstance.onDismiss();
        }
    }

    public class ShowDataCommand
            extends g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> {

        public final List<Place> placesList;
        public final String categoryName;
        public final int category;

        ShowDataCommand(List<Place> placesList, String categoryName, int category) {
            super("showData", g.b.a.n.d.a.class);
            // The list is stored by reference, so later changes to it show through this field.
            this.placesList = placesList;
            this.categoryName = categoryName;
            this.category = category;
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesView viewInstance) {
            viewInstance.showPlacesInCategory(placesList, categoryName, category);
        }
    }

    /**
     * Built by onRelease, and a() calls onRelease on the view.
     */
    public class ShowLoadingCommand
            extends g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> {

        ShowLoadingCommand() {
            super("showLoadingIndicator", g.b.a.n.d.a.class);
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesView viewInstance) {
            viewInstance.onRelease();
        }
    }

    public class ShowCategoriesCommand
            extends g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> {

        public final List<String> placesList;

        ShowCategoriesCommand(List<String> placesList) {
            super("showCategories", g.b.a.n.d.a.class);
            // Stored by reference like the other lists here, so the caller's later edits are
            // visible through this field.
            this.placesList = placesList;
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesView viewInstance) {
            viewInstance.showCategories(placesList);
        }
    }

    public class ShowFilteredPlacesCommand
            extends g.b.a.n.b<com.zalderia.ui.addresses.AddressesView> {

        public final String querry;
        public final List<Place> placesList;

        ShowFilteredPlacesCommand(String querry, List<Place> placesList) {
            super("showFilteredPlaces", g.b.a.n.d.a.class);
            this.querry = querry;
            this.placesList = placesList;
        }

        @Override
        public void a(com.zalderia.ui.addresses.AddressesView viewInstance) {
            viewInstance.showFilteredPlaces(querry, placesList);
        }
    }
}
