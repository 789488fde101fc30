package com.zalderia.ui.map;

import com.zalderia.staff.models.UserLocation;
import com.zalderia.staff.room.tables.Place;

import java.util.Iterator;

/**
 * Implements MapView2 by turning each call into a command. The command goes to g.b first, then the
 * call goes straight to every view in h only while k() returns false, and then the same command
 * goes to g.a. A new MapView2 method needs its own command class and these same three steps.
 */
public class MapPresenter extends g.b.a.n.a<MapView2> implements MapView2 {
    public MapPresenter() {
    }

    /**
     * The command's class and tag name a reservation button, but both this call and its replay
     * reach openTelegramChat.
     */
    @Override
    public void openTelegramChat(Place place) {
        MapPresenter.ShowReservationButtonCommand command = new MapPresenter.ShowReservationButtonCommand(place);
        // g.b gets the command even when k() returns true and no view is called.
        this.g.b(command);
        // When k() returns true, neither the views nor g.a see this command.
        if (!this.k()) {
            // With no views in h the loop does nothing, yet g.a is still called.
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.openTelegramChat(place);
            }

            // g.a runs once per command, after every view has been called.
            this.g.a(command);
        }
    }

    @Override
    public void showNetworkError() {
        MapPresenter.NetworkErrorCommand command = new MapPresenter.NetworkErrorCommand();
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showNetworkError();
            }

            this.g.a(command);
        }
    }

    @Override
    public void hideLoading() {
        MapPresenter.HideLoadingCommand command = new MapPresenter.HideLoadingCommand();
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.hideLoading();
            }

            this.g.a(command);
        }
    }

    @Override
    public void showDeviceLocation(UserLocation location, boolean animate) {
        MapPresenter.ShowDeviceLocationCommand command = new MapPresenter.ShowDeviceLocationCommand(location, animate);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showDeviceLocation(location, animate);
            }

            this.g.a(command);
        }
    }

    /**
     * Stored as HideReservationButtonCommand; its replay calls showNoTelegramChat, not a separate
     * hide method.
     */
    @Override
    public void showNoTelegramChat() {
        MapPresenter.HideReservationButtonCommand command = new MapPresenter.HideReservationButtonCommand();
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showNoTelegramChat();
            }

            this.g.a(command);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // A null message is stored and passed on as is; nothing here checks it.
        MapPresenter.ShowErrorMessageCommand command = new MapPresenter.ShowErrorMessageCommand(message);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showErrorMessage(message);
            }

            this.g.a(command);
        }
    }

    /**
     * animateCamera and restoreCamera take the same argument type but use different commands and
     * tags, updateCamera and showMap.
     */
    @Override
    public void animateCamera(com.google.android.gms.maps.a cameraUpdate) {
        MapPresenter.UpdateCameraCommand command = new MapPresenter.UpdateCameraCommand(cameraUpdate);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.animateCamera(cameraUpdate);
            }

            this.g.a(command);
        }
    }

    /**
     * Stored under the showSharing tag; the replay calls showBookingPlace.
     */
    @Override
    public void showBookingPlace(Place place) {
        MapPresenter.ShowSharingCommand command = new MapPresenter.ShowSharingCommand(place);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showBookingPlace(place);
            }

            this.g.a(command);
        }
    }

    @Override
    public void showRules(String text) {
        MapPresenter.ShowPlaceRulesCommand command = new MapPresenter.ShowPlaceRulesCommand(text);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showRules(text);
            }

            this.g.a(command);
        }
    }

    /**
     * Stored under the showRouteScreen tag; the replay calls showPlaceDetails.
     */
    @Override
    public void showPlaceDetails(Place place) {
        MapPresenter.ShowRouteScreenCommand command = new MapPresenter.ShowRouteScreenCommand(place);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showPlaceDetails(place);
            }

            this.g.a(command);
        }
    }

    @Override
    public void showLoading() {
        MapPresenter.ShowLoadingCommand command = new MapPresenter.ShowLoadingCommand();
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.showLoading();
            }

            this.g.a(command);
        }
    }

    /**
     * The number string is kept unchanged in the contacts field and passed back to dialPhone on
     * replay.
     */
    @Override
    public void dialPhone(String s) {
        MapPresenter.ShowContactsCommand command = new MapPresenter.ShowContactsCommand(s);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.dialPhone(s);
            }

            this.g.a(command);
        }
    }

    @Override
    public void restoreCamera(com.google.android.gms.maps.a cameraUpdate) {
        MapPresenter.ShowMapCommand command = new MapPresenter.ShowMapCommand(cameraUpdate);
        this.g.b(command);
        if (!this.k()) {
            Iterator<MapView2> views = this.h.iterator();

            while(views.hasNext()) {
                MapView2 view = views.next();
                view.restoreCamera(cameraUpdate);
            }

            this.g.a(command);
        }
    }

    /**
     * Each command keeps the arguments of one view call in final fields, and a(view) repeats that
     * call on the view it is given. All pass the same g.b.a.n.d.c class to the superclass; only
     * the tag string differs.
     */
    public class NetworkErrorCommand extends g.b.a.n.b<MapView2> {
        NetworkErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(MapView2 view) {
            view.showNetworkError();
        }
    }

    public class ShowErrorMessageCommand extends g.b.a.n.b<MapView2> {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", g.b.a.n.d.c.class);
            this.message = message;
        }

        @Override
        public void a(MapView2 view) {
            view.showErrorMessage(this.message);
        }
    }

    public class HideLoadingCommand extends g.b.a.n.b<MapView2> {
        HideLoadingCommand() {
            super("hideLoadingIndicator", g.b.a.n.d.c.class);
        }

        @Override
        public void a(MapView2 view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends g.b.a.n.b<MapView2> {
        ShowLoadingCommand() {
            super("showLoadingIndicator", g.b.a.n.d.c.class);
        }

        @Override
        public void a(MapView2 view) {
            view.showLoading();
        }
    }

    public class UpdateCameraCommand extends g.b.a.n.b<MapView2> {
        public final com.google.android.gms.maps.a cameraUpdate;

        UpdateCameraCommand(com.google.android.gms.maps.a cameraUpdate) {
            super("updateCamera", g.b.a.n.d.c.class);
            this.cameraUpdate = cameraUpdate;
        }

        @Override
        public void a(MapView2 view) {
            view.animateCamera(this.cameraUpdate);
        }
    }

    /**
     * Both location and animate are kept, so a replay uses the same animate flag as the first
     * call.
     */
    public class ShowDeviceLocationCommand extends g.b.a.n.b<MapView2> {
        public final UserLocation location;
        public final boolean animate;

        ShowDeviceLocationCommand(UserLocation location, boolean animate) {
            super("showDeviceLocation", g.b.a.n.d.c.class);
            this.location = location;
            this.animate = animate;
        }

        @Override
        public void a(MapView2 view) {
            view.showDeviceLocation(this.location, this.animate);
        }
    }

    public class ShowMapCommand extends g.b.a.n.b<MapView2> {
        public final com.google.android.gms.maps.a cameraUpdate;

        ShowMapCommand(com.google.android.gms.maps.a cameraUpdate) {
            super("showMap", g.b.a.n.d.c.class);
            this.cameraUpdate = cameraUpdate;
        }

        @Override
        public void a(MapView2 view) {
            view.restoreCamera(this.cameraUpdate);
        }
    }

    public class HideReservationButtonCommand extends g.b.a.n.b<MapView2> {
        HideReservationButtonCommand() {
            super("hideReservationButton", g.b.a.n.d.c.class);
        }

        @Override
        public void a(MapView2 view) {
            view.showNoTelegramChat();
        }
    }

    public class ShowReservationButtonCommand extends g.b.a.n.b<MapView2> {
        public final Place place;

        ShowReservationButtonCommand(Place place) {
            super("showReservationButton", g.b.a.n.d.c.class);
            this.place = place;
        }

        @Override
        public void a(MapView2 view) {
            view.openTelegramChat(this.place);
        }
    }

    public class ShowPlaceRulesCommand extends g.b.a.n.b<MapView2> {
        public final String rules;

        ShowPlaceRulesCommand(String rules) {
            super("showPlaceRules", g.b.a.n.d.c.class);
            this.rules = rules;
        }

        @Override
        public void a(MapView2 view) {
            view.showRules(this.rules);
        }
    }

    public class ShowSharingCommand extends g.b.a.n.b<MapView2> {
        public final Place place;

        ShowSharingCommand(Place place) {
            super("showSharing", g.b.a.n.d.c.class);
            this.place = place;
        }

        @Override
        public void a(MapView2 view) {
            view.showBookingPlace(this.place);
        }
    }

    public class ShowRouteScreenCommand extends g.b.a.n.b<MapView2> {
        public final Place place;

        ShowRouteScreenCommand(Place place) {
            super("showRouteScreen", g.b.a.n.d.c.class);
            this.place = place;
        }

        @Override
        public void a(MapView2 view) {
            view.showPlaceDetails(this.place);
        }
    }

    public class ShowContactsCommand extends g.b.a.n.b<MapView2> {
        public final String contacts;

        ShowContactsCommand(String contacts) {
            super("showContacts", g.b.a.n.d.c.class);
            this.contacts = contacts;
        }

        @Override
        public void a(MapView2 view) {
            view.dialPhone(this.contacts);
        }
    }
}
