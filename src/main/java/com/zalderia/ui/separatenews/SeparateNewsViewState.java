/*
 * A Moxy view state for SeparateNewsView. It records each view call as a command object and
 * forwards it to the attached views, so a view that attaches later can be brought up to date from
 * the stored commands. Each interface method builds its matching nested command, hands it to
 * viewCommands, and then calls each view directly. Each nested command keeps the call's arguments
 * in final fields and replays them through apply. The strategy class passed to each command's
 * superclass decides whether that command stays queued for replay.
 */
package com.zalderia.ui.separatenews;

import android.graphics.drawable.Drawable;

import com.zalderia.staff.room.tables.Place;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each view method runs the same steps in order. The command goes to viewCommands.beforeApply
 * first, so that step happens even when hasNotView() causes an early return. Each view in views
 * is then called directly, and viewCommands.afterApply receives the command only after all of
 * them.
 */
public class SeparateNewsViewState extends MvpViewState<SeparateNewsView> implements SeparateNewsView{
    @Override
    public void showToolbarPictures(Drawable primary, Drawable secondary) {
        // The drawables are captured in the command so that a replay to a view attached later
        // passes the same two objects as this call.
        ShowCollapsingToolbar command = new ShowCollapsingToolbar(primary, secondary);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.showToolbarPictures(primary, secondary);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndStrategy appends each command without removing earlier ones. Three calls to
     * showToolbarPictures therefore all replay, in call order, to a view that attaches afterwards.
     */
    public class ShowCollapsingToolbar extends ViewCommand<SeparateNewsView> {
        public final Drawable primaryDrawable;
        public final Drawable secondaryDrawable;

        ShowCollapsingToolbar(Drawable primaryDrawable, Drawable secondaryDrawable) {
            super("showCollapsingToolbar", AddToEndStrategy.class);
            this.primaryDrawable = primaryDrawable;
            this.secondaryDrawable = secondaryDrawable;
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.showToolbarPictures(primaryDrawable, secondaryDrawable);
        }
    }

    @Override
    public void showToolbarPicture() {
        ShowPicture command = new ShowPicture();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.showToolbarPicture();
        }
        viewCommands.afterApply(command);
    }

    /**
     * ShowPicture, ShowToolbarWithoutPicture and ShowToolbarWithPicture share strategy class
     * AddToEndSingleStrategy. The other commands use AddToEndStrategy or
     * OneExecutionStateStrategy.
     */
    public class ShowPicture extends ViewCommand<SeparateNewsView> {
        /**
         * AddToEndSingleStrategy drops earlier queued commands of the same class before appending
         * this one, so only the latest showToolbarPicture call replays. Because the three classes
         * differ, hideGallery and showGallery commands do not displace each other.
         */
        ShowPicture() {
            super("showPicture", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.showToolbarPicture();
        }
    }

    @Override
    public void onDismiss() {
        // onDismiss travels as a ShowNetworkOfflineError command. Its one-execution strategy
        // queues it in beforeApply and removes it in afterApply once the views have run. With no
        // view attached, it waits in the queue and runs on the first attach.
        ShowNetworkOfflineError command = new ShowNetworkOfflineError();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.onDismiss();
        }
        viewCommands.afterApply(command);
    }

    public class ShowNetworkOfflineError extends ViewCommand<SeparateNewsView> {
        ShowNetworkOfflineError() {
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.onDismiss();
        }
    }

    @Override
    public void hideGallery() {
        ShowToolbarWithoutPicture command = new ShowToolbarWithoutPicture();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.hideGallery();
        }
        viewCommands.afterApply(command);
    }

    public class ShowToolbarWithoutPicture extends ViewCommand<SeparateNewsView> {
        ShowToolbarWithoutPicture() {
            super("showToolbarWithoutPicture", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.hideGallery();
        }
    }

    @Override
    public void showPlaces(List<Place> p) {
        // The command stores the caller's List reference. Changes made to that list after this
        // call are what a later replay passes to showPlaces.
        ShowPlaceContacts command = new ShowPlaceContacts(p);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.showPlaces(p);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPlaceContacts extends ViewCommand<SeparateNewsView> {
        /**
         * This is the same List object given to showPlaces. AddToEndStrategy keeps one command per
         * call, so each earlier list stays queued as well.
         */
        public final List<Place> places;

        ShowPlaceContacts(List<Place> places) {
            super("showPlaceContacts", AddToEndStrategy.class);
            this.places = places;
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.showPlaces(places);
        }
    }

    @Override
    public void onResult(String s) {
        // The message follows the one-execution rule, so a view attaching after delivery does not
        // receive it again.
        ShowErrorMessage command = new ShowErrorMessage(s);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.onResult(s);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorMessage extends ViewCommand<SeparateNewsView> {
        /**
         * Holds the string given to onResult unchanged, including null if null was passed.
         */
        public final String message;

        ShowErrorMessage(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.onResult(message);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is queued as a one-execution ShowSharing command, so it reaches the views once
        // and is not replayed on a later attach.
        ShowSharing command = new ShowSharing();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.dismiss();
        }
        viewCommands.afterApply(command);
    }

    public class ShowSharing extends ViewCommand<SeparateNewsView> {
        ShowSharing() {
            super("showSharing", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.dismiss();
        }
    }

    @Override
    public void showGallery() {
        // Queued as ShowToolbarWithPicture. A later showGallery call replaces it in the queue, but
        // a hideGallery call does not, so both can replay in the order they were made.
        ShowToolbarWithPicture command = new ShowToolbarWithPicture();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for(SeparateNewsView v:views){
            v.showGallery();
        }
        viewCommands.afterApply(command);
    }

    public class ShowToolbarWithPicture extends ViewCommand<SeparateNewsView> {
        ShowToolbarWithPicture() {
            super("showToolbarWithPicture", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeparateNewsView view) {
            view.showGallery();
        }
    }

}
