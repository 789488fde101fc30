package com.zalderia.ui.giftcard.history;

import com.zalderia.staff.domain.GiftCardFromHistory;

import java.util.List;

// Each call is recorded as a command, then forwarded to every attached view.
public class GiftCardHistoryViewDispatcher extends g.b.a.n.a<GiftCardHistoryView> implements GiftCardHistoryView {

    @Override
    public void showHistory(List<GiftCardFromHistory> items) {
        // The command is built and passed to g.b before the k() check, so g.b receives it even
        // when no view does.
        ShowHistoryCommand command = new ShowHistoryCommand(items);
        g.b(command);

        // When k() is true, no view in h is called and g.a is never reached for this command.
        if (k())
            return;

        for (GiftCardHistoryView view : h)
            view.showHistory(items);

        // Reached only after every view has returned. An exception from one view skips this call
        // and the views after it.
        g.a(command);
    }

    @Override
    public void showNetworkOffline() {
        NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();
        g.b(command);

        if (k())
            return;

        for (GiftCardHistoryView view : h)
            view.showNetworkOffline();

        g.a(command);
    }

    @Override
    public void openCreateGiftCard() {
        ShowCreateViewFragmentCommand command = new ShowCreateViewFragmentCommand();
        g.b(command);

        if (k())
            return;

        for (GiftCardHistoryView view : h)
            view.openCreateGiftCard();

        g.a(command);
    }

    @Override
    public void showEmpty() {
        HistoryNullOrEmptyErrorCommand command = new HistoryNullOrEmptyErrorCommand();
        g.b(command);

        if (k())
            return;

        for (GiftCardHistoryView view : h)
            view.showEmpty();

        g.a(command);
    }

    @Override
    public void showContent() {
        LoadHistoryFinishedCommand command = new LoadHistoryFinishedCommand();
        g.b(command);

        if (k())
            return;

        for (GiftCardHistoryView view : h)
            view.showContent();

        g.a(command);
    }

    /**
     * These are non-static inner classes, so each command keeps a reference to its dispatcher.
     */
    public class NetworkOfflineErrorCommand extends g.b.a.n.b<GiftCardHistoryView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(GiftCardHistoryView view) {
            view.showNetworkOffline();
        }
    }

    /**
     * Replays openCreateGiftCard, although its tag names a different action.
     */
    public class ShowCreateViewFragmentCommand extends g.b.a.n.b<GiftCardHistoryView> {
        ShowCreateViewFragmentCommand() {
            super("showCreateViewFragment", g.b.a.n.d.c.class);
        }

        @Override
        public void a(GiftCardHistoryView view) {
            view.openCreateGiftCard();
        }
    }

    public class LoadHistoryFinishedCommand extends g.b.a.n.b<GiftCardHistoryView> {
        LoadHistoryFinishedCommand() {
            // Only this command and showHistory pass g.b.a.n.d.a.class; the other commands here
            // pass g.b.a.n.d.c.class.
            super("loadHistoryFinished", g.b.a.n.d.a.class);
        }

        @Override
        public void a(GiftCardHistoryView view) {
            view.showContent();
        }
    }

    public class ShowHistoryCommand extends g.b.a.n.b<GiftCardHistoryView> {
        public final List<GiftCardFromHistory> items;

        ShowHistoryCommand(List<GiftCardFromHistory> items) {
            super("showHistory", g.b.a.n.d.a.class);
            // Keeps the caller's list object itself, so later changes to that list are seen when
            // the command is replayed.
            this.items = items;
        }

        @Override
        public void a(GiftCardHistoryView view) {
            view.showHistory(items);
        }
    }

    public class HistoryNullOrEmptyErrorCommand extends g.b.a.n.b<GiftCardHistoryView> {
        HistoryNullOrEmptyErrorCommand() {
            super("historyIsNullOrEmptyError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(GiftCardHistoryView view) {
            view.showEmpty();
        }
    }
}
