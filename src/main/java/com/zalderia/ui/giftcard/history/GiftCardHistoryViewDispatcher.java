/*
 * Forwards each GiftCardHistoryView call for the gift card history screen through Moxy's view
 * state. Each public method wraps its arguments in a ViewCommand and hands it to the inherited
 * viewCommands queue. It then calls the same method on every view in the inherited views set and
 * marks the command applied. The strategy class given to each command's constructor decides how
 * long the command stays queued for views that attach later. Each inner command's apply repeats
 * the original call, so replaying the queue gives a newly attached view the same calls.
 */
package com.zalderia.ui.giftcard.history;

import com.zalderia.staff.domain.GiftCardFromHistory;

import java.util.List;

// Each call is recorded as a command, then forwarded to every attached view.
public class GiftCardHistoryViewDispatcher extends moxy.viewstate.MvpViewState<GiftCardHistoryView> implements GiftCardHistoryView {

    @Override
    public void showHistory(List<GiftCardFromHistory> items) {
        // The command is built and passed to beforeApply before the hasNotView() check, so it is recorded even
        // when no view does.
        ShowHistoryCommand command = new ShowHistoryCommand(items);
        viewCommands.beforeApply(command);

        // With no view attached, no view is called and afterApply is never reached for this command.
        if (hasNotView())
            return;

        // Each view, and the command, gets the same items reference; nothing here copies the list,
        // so later changes to it also show up when the command is replayed.
        for (GiftCardHistoryView view : views)
            view.showHistory(items);

        // With AddToEndSingleStrategy, a newer showHistory replaces this command in the queue, so
        // a view that attaches later gets only the latest list.
        viewCommands.afterApply(command);
    }

    @Override
    public void onDismiss() {
        // onDismiss is queued under the tag networkIsOfflineError; the tag is only the label
        // handed to ViewCommand, and apply still calls onDismiss.
        NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();
        viewCommands.beforeApply(command);

        // OneExecutionStateStrategy keeps the command queued until afterApply, so returning here
        // leaves it for the next view that attaches, which then gets onDismiss once.
        if (hasNotView())
            return;

        for (GiftCardHistoryView view : views)
            view.onDismiss();

        viewCommands.afterApply(command);
    }

    @Override
    public void openCreateGiftCard() {
        // One-shot like onDismiss: once afterApply runs, a view that attaches later is not told to
        // open the create screen again.
        ShowCreateViewFragmentCommand command = new ShowCreateViewFragmentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (GiftCardHistoryView view : views)
            view.openCreateGiftCard();

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        // showEmpty travels as HistoryNullOrEmptyErrorCommand and, being one-shot, is not replayed
        // once a view has received it.
        HistoryNullOrEmptyErrorCommand command = new HistoryNullOrEmptyErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (GiftCardHistoryView view : views)
            view.showEmpty();

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Because this command persists, a view attaching after showHistory(list) and then
        // showContent() is replayed both calls, in that order, while an already delivered
        // showEmpty is not.
        LoadHistoryFinishedCommand command = new LoadHistoryFinishedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (GiftCardHistoryView view : views)
            view.showContent();

        viewCommands.afterApply(command);
    }

    // The loading calls (LoadingView) that launchLoadingErrorJob makes around a load.
    @Override
    public void showLoadingIndicator() {
        // Show and hide share LoadingCommand and the tag loading; the flag picks the call, so this
        // LoadingCommand(true) replays as showLoadingIndicator, and hideLoadingIndicator's
        // LoadingCommand(false) as hideLoadingIndicator.
        LoadingCommand command = new LoadingCommand(true);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (GiftCardHistoryView view : views)
            view.showLoadingIndicator();
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoadingIndicator() {
        LoadingCommand command = new LoadingCommand(false);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (GiftCardHistoryView view : views)
            view.hideLoadingIndicator();
        viewCommands.afterApply(command);
    }

    public class LoadingCommand extends moxy.viewstate.ViewCommand<GiftCardHistoryView> {
        /**
         * Fixed at construction; true means apply shows the indicator and false hides it.
         */
        public final boolean loading;

        LoadingCommand(boolean loading) {
            super("loading", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(GiftCardHistoryView view) {
            if (loading) view.showLoadingIndicator();
            else view.hideLoadingIndicator();
        }
    }

    public class NetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<GiftCardHistoryView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GiftCardHistoryView view) {
            view.onDismiss();
        }
    }

    public class ShowCreateViewFragmentCommand extends moxy.viewstate.ViewCommand<GiftCardHistoryView> {
        ShowCreateViewFragmentCommand() {
            super("showCreateViewFragment", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GiftCardHistoryView view) {
            view.openCreateGiftCard();
        }
    }

    public class LoadHistoryFinishedCommand extends moxy.viewstate.ViewCommand<GiftCardHistoryView> {
        LoadHistoryFinishedCommand() {
            // Only this command and showHistory pass AddToEndSingleStrategy; the other commands here
            // pass OneExecutionStateStrategy.
            super("loadHistoryFinished", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GiftCardHistoryView view) {
            view.showContent();
        }
    }

    public class ShowHistoryCommand extends moxy.viewstate.ViewCommand<GiftCardHistoryView> {
        /**
         * Kept so that apply can pass the same list to a view that attaches after the original
         * call.
         */
        public final List<GiftCardFromHistory> items;

        ShowHistoryCommand(List<GiftCardFromHistory> items) {
            super("showHistory", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(GiftCardHistoryView view) {
            view.showHistory(items);
        }
    }

    public class HistoryNullOrEmptyErrorCommand extends moxy.viewstate.ViewCommand<GiftCardHistoryView> {
        HistoryNullOrEmptyErrorCommand() {
            super("historyIsNullOrEmptyError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GiftCardHistoryView view) {
            view.showEmpty();
        }
    }
}
