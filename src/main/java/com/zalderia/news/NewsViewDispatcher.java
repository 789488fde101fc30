package com.zalderia.news;

import com.zalderia.staff.domain.NewsItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * Implements PlaceView by wrapping each call in a command. Each method hands the command to
 * viewCommands.beforeApply and returns early if hasNotView() is true. Otherwise it calls the same
 * method on every view in views and then hands the command to viewCommands.afterApply.
 */
public class NewsViewDispatcher extends MvpViewState<PlaceView> implements PlaceView {
    @Override
    public void showEmpty() {
        // The command goes to viewCommands.beforeApply before the hasNotView() check, so it
        // reaches viewCommands.beforeApply even when the method returns early.
        // viewCommands.afterApply is reached only after every view in views has been called. The
        // other methods keep this same order.
        ShowDescriptionCommand showDescriptionViewCommand = new ShowDescriptionCommand();
        viewCommands.beforeApply(showDescriptionViewCommand);
        if (hasNotView())
            return;
        // An empty views means no view is called, yet viewCommands.afterApply still gets the
        // command.
        for (PlaceView view : views)
            view.showEmpty();
        viewCommands.afterApply(showDescriptionViewCommand);
    }

    @Override
    public void showNews(List<NewsItem> news) {
        // The command keeps this list reference rather than a copy, so changes made to the list
        // after this call are seen when the command's apply() runs.
        ShowNewsCommand showNewsViewCommand = new ShowNewsCommand(news);
        viewCommands.beforeApply(showNewsViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.showNews(news);
        viewCommands.afterApply(showNewsViewCommand);
    }

    @Override
    public void onDismiss() {
        NetworkOfflineCommand networkOfflineViewCommand = new NetworkOfflineCommand();
        viewCommands.beforeApply(networkOfflineViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.onDismiss();
        viewCommands.afterApply(networkOfflineViewCommand);
    }

    @Override
    public void hideLoading() {
        ShowSharingCommand showSharingViewCommand = new ShowSharingCommand();
        viewCommands.beforeApply(showSharingViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.hideLoading();
        viewCommands.afterApply(showSharingViewCommand);
    }

    @Override
    public void showMessage(String rules) {
        // rules is stored as given, including null, and passed on unchanged by the command's
        // apply().
        ShowPlaceRulesCommand showPlaceRulesViewCommand = new ShowPlaceRulesCommand(rules);
        viewCommands.beforeApply(showPlaceRulesViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.showMessage(rules);
        viewCommands.afterApply(showPlaceRulesViewCommand);
    }

    @Override
    public void showLoading() {
        ShowPhoneNumbersCommand showPhoneNumbersViewCommand = new ShowPhoneNumbersCommand();
        viewCommands.beforeApply(showPhoneNumbersViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.showLoading();
        viewCommands.afterApply(showPhoneNumbersViewCommand);
    }

    @Override
    public void showRefreshing() {
        ShowRouteCommand showRouteViewCommand = new ShowRouteCommand();
        viewCommands.beforeApply(showRouteViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.showRefreshing();
        viewCommands.afterApply(showRouteViewCommand);
    }

    @Override
    public void showError() {
        ShowBookingButtonCommand showBookingButtonViewCommand = new ShowBookingButtonCommand();
        viewCommands.beforeApply(showBookingButtonViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.showError();
        viewCommands.afterApply(showBookingButtonViewCommand);
    }

    @Override
    public void showRetry() {
        ShowUrlsCommand showUrlsViewCommand = new ShowUrlsCommand();
        viewCommands.beforeApply(showUrlsViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.showRetry();
        viewCommands.afterApply(showUrlsViewCommand);
    }

    @Override
    public void showContent() {
        ShowRatingCommand showRatingViewCommand = new ShowRatingCommand();
        viewCommands.beforeApply(showRatingViewCommand);
        if (hasNotView())
            return;
        for (PlaceView view : views)
            view.showContent();
        viewCommands.afterApply(showRatingViewCommand);
    }

    /**
     * Each command's name string matches the PlaceView method its apply() calls. apply() passes
     * on only the arguments captured at construction.
     */
    public class NetworkOfflineCommand extends ViewCommand<PlaceView> {

        NetworkOfflineCommand() {
            // This is the only command built with OneExecutionStateStrategy.class; all the others here use
            // AddToEndSingleStrategy.class.
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.onDismiss();
        }
    }

    public class ShowBookingButtonCommand extends ViewCommand<PlaceView> {

        ShowBookingButtonCommand() {
            super("showBookingButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showError();
        }
    }

    public class ShowSharingCommand extends ViewCommand<PlaceView> {

        ShowSharingCommand() {
            super("showSharing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowRouteCommand extends ViewCommand<PlaceView> {

        ShowRouteCommand() {
            super("showRouteScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showRefreshing();
        }
    }

    public class ShowPlaceRulesCommand extends ViewCommand<PlaceView> {

        public final String text;

        ShowPlaceRulesCommand(String text) {
            super("showPlaceRules", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showMessage(text);
        }
    }

    public class ShowUrlsCommand extends ViewCommand<PlaceView> {

        ShowUrlsCommand() {
            super("showUrls", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showRetry();
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<PlaceView> {

        ShowDescriptionCommand() {
            super("showDescription", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showEmpty();
        }
    }

    public class ShowPhoneNumbersCommand extends ViewCommand<PlaceView> {

        ShowPhoneNumbersCommand() {
            super("showPhoneNumbers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowRatingCommand extends ViewCommand<PlaceView> {

        ShowRatingCommand() {
            super("showRating", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowNewsCommand extends ViewCommand<PlaceView> {

        public final List<NewsItem> news;

        ShowNewsCommand(List<NewsItem> news) {
            super("showNews", AddToEndSingleStrategy.class);
            this.news = news;
        }

        @Override
        public void apply(PlaceView mvpView) {
            mvpView.showNews(news);
        }
    }
}
