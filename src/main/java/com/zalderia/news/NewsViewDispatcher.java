package com.zalderia.news;

import com.zalderia.staff.domain.NewsItem;

import java.util.List;

/**
 * Implements PlaceView by wrapping each call in a command. Each method hands the command to g.b
 * and returns early if k() is true. Otherwise it calls the same method on every view in h and then
 * hands the command to g.a.
 */
public class NewsViewDispatcher extends g.b.a.n.a<PlaceView> implements PlaceView {
    @Override
    public void showDescription() {
        // The command goes to g.b before the k() check, so it reaches g.b even when the method
        // returns early. g.a is reached only after every view in h has been called. The other
        // methods keep this same order.
        ShowDescriptionCommand showDescriptionViewCommand = new ShowDescriptionCommand();
        g.b(showDescriptionViewCommand);
        if (k())
            return;
        // An empty h means no view is called, yet g.a still gets the command.
        for (PlaceView view : h)
            view.showDescription();
        g.a(showDescriptionViewCommand);
    }

    @Override
    public void showNews(List<NewsItem> news) {
        // The command keeps this list reference rather than a copy, so changes made to the list
        // after this call are seen when the command's a() runs.
        ShowNewsCommand showNewsViewCommand = new ShowNewsCommand(news);
        g.b(showNewsViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showNews(news);
        g.a(showNewsViewCommand);
    }

    @Override
    public void networkIsOfflineError() {
        NetworkOfflineCommand networkOfflineViewCommand = new NetworkOfflineCommand();
        g.b(networkOfflineViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.networkIsOfflineError();
        g.a(networkOfflineViewCommand);
    }

    @Override
    public void showSharing() {
        ShowSharingCommand showSharingViewCommand = new ShowSharingCommand();
        g.b(showSharingViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showSharing();
        g.a(showSharingViewCommand);
    }

    @Override
    public void showPlaceRules(String rules) {
        // rules is stored as given, including null, and passed on unchanged by the command's a().
        ShowPlaceRulesCommand showPlaceRulesViewCommand = new ShowPlaceRulesCommand(rules);
        g.b(showPlaceRulesViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showPlaceRules(rules);
        g.a(showPlaceRulesViewCommand);
    }

    @Override
    public void showPhoneNumbers() {
        ShowPhoneNumbersCommand showPhoneNumbersViewCommand = new ShowPhoneNumbersCommand();
        g.b(showPhoneNumbersViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showPhoneNumbers();
        g.a(showPhoneNumbersViewCommand);
    }

    @Override
    public void showRouteScreen() {
        ShowRouteCommand showRouteViewCommand = new ShowRouteCommand();
        g.b(showRouteViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showRouteScreen();
        g.a(showRouteViewCommand);
    }

    @Override
    public void showBookingButton() {
        ShowBookingButtonCommand showBookingButtonViewCommand = new ShowBookingButtonCommand();
        g.b(showBookingButtonViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showBookingButton();
        g.a(showBookingButtonViewCommand);
    }

    @Override
    public void showUrls() {
        ShowUrlsCommand showUrlsViewCommand = new ShowUrlsCommand();
        g.b(showUrlsViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showUrls();
        g.a(showUrlsViewCommand);
    }

    @Override
    public void showRating() {
        ShowRatingCommand showRatingViewCommand = new ShowRatingCommand();
        g.b(showRatingViewCommand);
        if (k())
            return;
        for (PlaceView view : h)
            view.showRating();
        g.a(showRatingViewCommand);
    }

    /**
     * Each command's name string matches the PlaceView method its a() calls. a() passes on only
     * the arguments captured at construction.
     */
    public class NetworkOfflineCommand extends g.b.a.n.b<PlaceView> {

        NetworkOfflineCommand() {
            // This is the only command built with g.b.a.n.d.c.class; all the others here use
            // g.b.a.n.d.a.class.
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.networkIsOfflineError();
        }
    }

    public class ShowBookingButtonCommand extends g.b.a.n.b<PlaceView> {

        ShowBookingButtonCommand() {
            super("showBookingButton", g.b.a.n.d.a.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showBookingButton();
        }
    }

    public class ShowSharingCommand extends g.b.a.n.b<PlaceView> {

        ShowSharingCommand() {
            super("showSharing", g.b.a.n.d.a.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showSharing();
        }
    }

    public class ShowRouteCommand extends g.b.a.n.b<PlaceView> {

        ShowRouteCommand() {
            super("showRouteScreen", g.b.a.n.d.a.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showRouteScreen();
        }
    }

    public class ShowPlaceRulesCommand extends g.b.a.n.b<PlaceView> {

        public final String text;

        ShowPlaceRulesCommand(String text) {
            super("showPlaceRules", g.b.a.n.d.a.class);
            this.text = text;
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showPlaceRules(text);
        }
    }

    public class ShowUrlsCommand extends g.b.a.n.b<PlaceView> {

        ShowUrlsCommand() {
            super("showUrls", g.b.a.n.d.a.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showUrls();
        }
    }

    public class ShowDescriptionCommand extends g.b.a.n.b<PlaceView> {

        ShowDescriptionCommand() {
            super("showDescription", g.b.a.n.d.a.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showDescription();
        }
    }

    public class ShowPhoneNumbersCommand extends g.b.a.n.b<PlaceView> {

        ShowPhoneNumbersCommand() {
            super("showPhoneNumbers", g.b.a.n.d.a.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showPhoneNumbers();
        }
    }

    public class ShowRatingCommand extends g.b.a.n.b<PlaceView> {

        ShowRatingCommand() {
            super("showRating", g.b.a.n.d.a.class);
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showRating();
        }
    }

    public class ShowNewsCommand extends g.b.a.n.b<PlaceView> {

        public final List<NewsItem> news;

        ShowNewsCommand(List<NewsItem> news) {
            super("showNews", g.b.a.n.d.a.class);
            this.news = news;
        }

        @Override
        public void a(PlaceView mvpView) {
            mvpView.showNews(news);
        }
    }
}
