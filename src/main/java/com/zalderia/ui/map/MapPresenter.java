/*
 * Records each MapView2 call made to it as a Moxy ViewCommand and also passes the call on to the
 * attached views. Each MapView2 method builds one command that holds its arguments and hands it to
 * viewCommands.beforeApply. It then calls the same method on each view in views when a view is
 * attached, and finally hands the command to viewCommands.afterApply. Each command's apply(view)
 * repeats the call, so it can be replayed on a view later. The inherited views and viewCommands
 * are the only state, and every method shares them.
 */
package com.zalderia.ui.map;

import com.zalderia.staff.models.UserLocation;
import com.zalderia.staff.room.tables.Place;

import java.util.Iterator;

/**
 * Implements MapView2 by turning each call into a command. The command goes to
 * viewCommands.beforeApply first, then the call goes straight to every view in views only while
 * hasNotView() returns false, and then the same command goes to viewCommands.afterApply. A new
 * MapView2 method needs its own command class and these same three steps.
 */
public class MapPresenter extends moxy.viewstate.MvpViewState<MapView2> implements MapView2 {
    /**
     * Sets no state of its own; the views and viewCommands that every method uses are fields
     * inherited from MvpViewState.
     */
    public MapPresenter() {
    }

    /**
     * The command built here is ShowReservationButtonCommand, whose apply calls openTelegramChat
     * with the same place, so trace the pairing by method rather than by command name.
     */
    @Override
    public void openTelegramChat(Place place) {
        // The command is built before any view check, so it exists and carries place even on calls
        // that reach no view.
        MapPresenter.ShowReservationButtonCommand command = new MapPresenter.ShowReservationButtonCommand(place);
        // viewCommands.beforeApply gets the command even when hasNotView() returns true and no
        // view is called.
        this.viewCommands.beforeApply(command);
        // When hasNotView() returns true, neither the views nor viewCommands.afterApply see this
        // command.
        if (!this.hasNotView()) {
            // With no views in views the loop does nothing, yet viewCommands.afterApply is still
            // called.
            Iterator<MapView2> views = this.views.iterator();

            // Views are called in the iteration order of views; if one throws, the loop stops,
            // later views are skipped, and afterApply is never reached for this command.
            while(views.hasNext()) {
                MapView2 view = views.next();
                // place is passed on exactly as received, null included; nothing is checked here.
                view.openTelegramChat(place);
            }

            // viewCommands.afterApply runs once per command, after every view has been called.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Paired with NetworkErrorCommand, whose apply calls onDismiss; that command stores no fields
     * because onDismiss takes no arguments.
     */
    @Override
    public void onDismiss() {
        MapPresenter.NetworkErrorCommand command = new MapPresenter.NetworkErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.onDismiss();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each hide or show of the loading indicator is its own command with its own tag, so a show
     * followed by a hide is two separate recorded commands, not one state.
     */
    @Override
    public void hideLoadingIndicator() {
        MapPresenter.HideLoadingCommand command = new MapPresenter.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.hideLoadingIndicator();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Both arguments go into one ShowDeviceLocationCommand, so a replay keeps them together: a
     * call with (loc, true) is replayed as showUserLocation(loc, true).
     */
    @Override
    public void showUserLocation(UserLocation location, boolean animate) {
        MapPresenter.ShowDeviceLocationCommand command = new MapPresenter.ShowDeviceLocationCommand(location, animate);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                // Every view gets the same location object and the same animate flag.
                view.showUserLocation(location, animate);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Paired with HideReservationButtonCommand, whose apply calls showNoTelegramChat with no
     * arguments.
     */
    @Override
    public void showNoTelegramChat() {
        MapPresenter.HideReservationButtonCommand command = new MapPresenter.HideReservationButtonCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showNoTelegramChat();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * message is stored in ShowErrorMessageCommand and also sent to each view, so a replay shows
     * the same text.
     */
    @Override
    public void onResult(String message) {
        MapPresenter.ShowErrorMessageCommand command = new MapPresenter.ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.onResult(message);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * animateCamera and restoreCamera take the same CameraUpdate type but use different commands,
     * UpdateCameraCommand here and ShowMapCommand there, so a replay still calls the matching
     * method.
     */
    @Override
    public void animateCamera(com.google.android.gms.maps.CameraUpdate cameraUpdate) {
        MapPresenter.UpdateCameraCommand command = new MapPresenter.UpdateCameraCommand(cameraUpdate);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.animateCamera(cameraUpdate);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Carried by ShowSharingCommand, whose apply calls showBookingPlace with the stored place.
     */
    @Override
    public void showBookingPlace(Place place) {
        MapPresenter.ShowSharingCommand command = new MapPresenter.ShowSharingCommand(place);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showBookingPlace(place);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * text is stored as ShowPlaceRulesCommand.rules and replayed through showRules.
     */
    @Override
    public void showRules(String text) {
        MapPresenter.ShowPlaceRulesCommand command = new MapPresenter.ShowPlaceRulesCommand(text);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showRules(text);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Paired with ShowRouteScreenCommand, whose apply calls showPlaceDetails.
     */
    @Override
    public void showPlaceDetails(Place place) {
        MapPresenter.ShowRouteScreenCommand command = new MapPresenter.ShowRouteScreenCommand(place);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showPlaceDetails(place);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Paired with ShowLoadingCommand; it mirrors hideLoadingIndicator and runs the same three
     * steps.
     */
    @Override
    public void showLoadingIndicator() {
        MapPresenter.ShowLoadingCommand command = new MapPresenter.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showLoadingIndicator();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * s is kept as ShowContactsCommand.contacts, and apply passes it back to dialPhone unchanged.
     */
    @Override
    public void dialPhone(String s) {
        MapPresenter.ShowContactsCommand command = new MapPresenter.ShowContactsCommand(s);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.dialPhone(s);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Uses ShowMapCommand, tagged showMap, rather than UpdateCameraCommand, so replay calls
     * restoreCamera and not animateCamera.
     */
    @Override
    public void restoreCamera(com.google.android.gms.maps.CameraUpdate cameraUpdate) {
        MapPresenter.ShowMapCommand command = new MapPresenter.ShowMapCommand(cameraUpdate);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<MapView2> views = this.views.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.restoreCamera(cameraUpdate);
            }

            // afterApply is reached only when the loop has finished over all views without an
            // exception.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each command keeps the arguments of one view call in final fields, and apply(view) repeats
     * that call on the view it is given. All pass the same OneExecutionStateStrategy class to the
     * superclass; only the tag string differs.
     */
    public class NetworkErrorCommand extends moxy.viewstate.ViewCommand<MapView2> {
        /**
         * The constructor is package-private, so only code in this package can create commands; as
         * an inner class, each instance also holds its MapPresenter.
         */
        NetworkErrorCommand() {
            // Under Moxy's OneExecutionStateStrategy, beforeApply adds the command to the queue
            // and afterApply removes it. A command issued while no view is attached therefore
            // waits and is applied once when a view attaches.
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.onDismiss();
        }
    }

    public class ShowErrorMessageCommand extends moxy.viewstate.ViewCommand<MapView2> {
        /**
         * Read by apply; the reference is stored as given, null included.
         */
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MapView2 view) {
            view.onResult(this.message);
        }
    }

    public class HideLoadingCommand extends moxy.viewstate.ViewCommand<MapView2> {
        HideLoadingCommand() {
            super("hideLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.hideLoadingIndicator();
        }
    }

    public class ShowLoadingCommand extends moxy.viewstate.ViewCommand<MapView2> {
        ShowLoadingCommand() {
            super("showLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showLoadingIndicator();
        }
    }

    public class UpdateCameraCommand extends moxy.viewstate.ViewCommand<MapView2> {
        /**
         * The same CameraUpdate passed to animateCamera; apply hands it back unchanged.
         */
        public final com.google.android.gms.maps.CameraUpdate cameraUpdate;

        UpdateCameraCommand(com.google.android.gms.maps.CameraUpdate cameraUpdate) {
            super("updateCamera", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.cameraUpdate = cameraUpdate;
        }

        @Override
        public void apply(MapView2 view) {
            view.animateCamera(this.cameraUpdate);
        }
    }

    public class ShowDeviceLocationCommand extends moxy.viewstate.ViewCommand<MapView2> {
        public final UserLocation location;
        /**
         * Kept next to location so that a replay keeps whether the move was animated.
         */
        public final boolean animate;

        ShowDeviceLocationCommand(UserLocation location, boolean animate) {
            super("showDeviceLocation", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.location = location;
            this.animate = animate;
        }

        @Override
        public void apply(MapView2 view) {
            view.showUserLocation(this.location, this.animate);
        }
    }

    public class ShowMapCommand extends moxy.viewstate.ViewCommand<MapView2> {
        /**
         * Replayed through restoreCamera, not animateCamera.
         */
        public final com.google.android.gms.maps.CameraUpdate cameraUpdate;

        ShowMapCommand(com.google.android.gms.maps.CameraUpdate cameraUpdate) {
            super("showMap", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.cameraUpdate = cameraUpdate;
        }

        @Override
        public void apply(MapView2 view) {
            view.restoreCamera(this.cameraUpdate);
        }
    }

    public class HideReservationButtonCommand extends moxy.viewstate.ViewCommand<MapView2> {
        HideReservationButtonCommand() {
            super("hideReservationButton", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            // showNoTelegramChat takes no arguments, so this command stores nothing.
            view.showNoTelegramChat();
        }
    }

    public class ShowReservationButtonCommand extends moxy.viewstate.ViewCommand<MapView2> {
        public final Place place;

        ShowReservationButtonCommand(Place place) {
            super("showReservationButton", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(MapView2 view) {
            // Calls openTelegramChat, which is the method that queued this command.
            view.openTelegramChat(this.place);
        }
    }

    public class ShowPlaceRulesCommand extends moxy.viewstate.ViewCommand<MapView2> {
        public final String rules;

        ShowPlaceRulesCommand(String rules) {
            super("showPlaceRules", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.rules = rules;
        }

        @Override
        public void apply(MapView2 view) {
            view.showRules(this.rules);
        }
    }

    public class ShowSharingCommand extends moxy.viewstate.ViewCommand<MapView2> {
        public final Place place;

        ShowSharingCommand(Place place) {
            super("showSharing", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(MapView2 view) {
            view.showBookingPlace(this.place);
        }
    }

    public class ShowRouteScreenCommand extends moxy.viewstate.ViewCommand<MapView2> {
        public final Place place;

        ShowRouteScreenCommand(Place place) {
            super("showRouteScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(MapView2 view) {
            view.showPlaceDetails(this.place);
        }
    }

    public class ShowContactsCommand extends moxy.viewstate.ViewCommand<MapView2> {
        public final String contacts;

        ShowContactsCommand(String contacts) {
            super("showContacts", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(MapView2 view) {
            view.dialPhone(this.contacts);
        }
    }
}
