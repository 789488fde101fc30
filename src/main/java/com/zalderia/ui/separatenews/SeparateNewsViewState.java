package com.zalderia.ui.separatenews;

import android.graphics.drawable.Drawable;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

/**
 * Each view method runs the same steps in order. The command goes to g.b first, so that step
 * happens even when k() causes an early return. Each view in h is then called directly, and g.a
 * receives the command only after all of them.
 */
public class SeparateNewsViewState extends g.b.a.n.a<SeparateNewsView> implements SeparateNewsView{
    @Override
    public void showToolbarPictures(Drawable primary, Drawable secondary) {
        ShowCollapsingToolbar command = new ShowCollapsingToolbar(primary, secondary);
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.showToolbarPictures(primary, secondary);
        }
        g.a(command);
    }

    /**
     * Keeps both drawables from the original call, so a replay shows those same pictures.
     */
    public class ShowCollapsingToolbar extends g.b.a.n.b<SeparateNewsView> {
        public final Drawable primaryDrawable;
        public final Drawable secondaryDrawable;

        ShowCollapsingToolbar(Drawable primaryDrawable, Drawable secondaryDrawable) {
            super("showCollapsingToolbar", g.b.a.n.d.b.class);
            this.primaryDrawable = primaryDrawable;
            this.secondaryDrawable = secondaryDrawable;
        }

        @Override
        public void a(SeparateNewsView view) {
            view.showToolbarPictures(primaryDrawable, secondaryDrawable);
        }
    }

    @Override
    public void showToolbarPicture() {
        ShowPicture command = new ShowPicture();
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.showToolbarPicture();
        }
        g.a(command);
    }

    /**
     * ShowPicture, ShowToolbarWithoutPicture and ShowToolbarWithPicture share strategy class
     * g.b.a.n.d.a. The other commands use b or c.
     */
    public class ShowPicture extends g.b.a.n.b<SeparateNewsView> {
        ShowPicture() {
            super("showPicture", g.b.a.n.d.a.class);
        }

        @Override
        public void a(SeparateNewsView view) {
            view.showToolbarPicture();
        }
    }

    @Override
    public void onDismiss() {
        ShowNetworkOfflineError command = new ShowNetworkOfflineError();
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.onDismiss();
        }
        g.a(command);
    }

    /**
     * Whatever its name says, this command replays onDismiss(). In the same way, ShowSharing
     * replays dismiss().
     */
    public class ShowNetworkOfflineError extends g.b.a.n.b<SeparateNewsView> {
        ShowNetworkOfflineError() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(SeparateNewsView view) {
            view.onDismiss();
        }
    }

    @Override
    public void hideGallery() {
        ShowToolbarWithoutPicture command = new ShowToolbarWithoutPicture();
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.hideGallery();
        }
        g.a(command);
    }

    public class ShowToolbarWithoutPicture extends g.b.a.n.b<SeparateNewsView> {
        ShowToolbarWithoutPicture() {
            super("showToolbarWithoutPicture", g.b.a.n.d.a.class);
        }

        @Override
        public void a(SeparateNewsView view) {
            view.hideGallery();
        }
    }

    @Override
    public void showPlaces(List<Place> p) {
        ShowPlaceContacts command = new ShowPlaceContacts(p);
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.showPlaces(p);
        }
        g.a(command);
    }

    public class ShowPlaceContacts extends g.b.a.n.b<SeparateNewsView> {
        public final List<Place> places;

        ShowPlaceContacts(List<Place> places) {
            super("showPlaceContacts", g.b.a.n.d.b.class);
            // Only the list reference is stored. Changes made to the list after showPlaces show up
            // when the command is replayed.
            this.places = places;
        }

        @Override
        public void a(SeparateNewsView view) {
            view.showPlaces(places);
        }
    }

    @Override
    public void onResult(String s) {
        ShowErrorMessage command = new ShowErrorMessage(s);
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.onResult(s);
        }
        g.a(command);
    }

    public class ShowErrorMessage extends g.b.a.n.b<SeparateNewsView> {
        public final String message;

        /**
         * Keeps the exact string given to onResult, including null, for replay.
         */
        ShowErrorMessage(String message) {
            super("showErrorMessage", g.b.a.n.d.c.class);
            this.message = message;
        }

        @Override
        public void a(SeparateNewsView view) {
            view.onResult(message);
        }
    }

    @Override
    public void dismiss() {
        ShowSharing command = new ShowSharing();
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.dismiss();
        }
        g.a(command);
    }

    public class ShowSharing extends g.b.a.n.b<SeparateNewsView> {
        ShowSharing() {
            super("showSharing", g.b.a.n.d.c.class);
        }

        @Override
        public void a(SeparateNewsView view) {
            view.dismiss();
        }
    }

    @Override
    public void showGallery() {
        ShowToolbarWithPicture command = new ShowToolbarWithPicture();
        g.b(command);
        if(k())
            return;
        for(SeparateNewsView v:h){
            v.showGallery();
        }
        g.a(command);
    }

    public class ShowToolbarWithPicture extends g.b.a.n.b<SeparateNewsView> {
        ShowToolbarWithPicture() {
            super("showToolbarWithPicture", g.b.a.n.d.a.class);
        }

        @Override
        public void a(SeparateNewsView view) {
            view.showGallery();
        }
    }

}
