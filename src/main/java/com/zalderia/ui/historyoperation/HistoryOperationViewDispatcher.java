/*
 * Forwards each HistoryOperationView call for the operation history screen through Moxy's view
 * state. Each public method builds a ViewCommand holding its arguments and passes it to the
 * inherited viewCommands queue. It then calls the same method on every view in the inherited views
 * set and calls afterApply. The operation list and summary commands use AddToEndSingleStrategy, so
 * views that attach later get the latest of each. The other commands use OneExecutionStateStrategy
 * and are delivered once.
 */
package com.zalderia.ui.historyoperation;

import com.zalderia.staff.room.tables.Operation;

import java.util.List;

// Each call is recorded as a command, then forwarded to every attached view.
public class HistoryOperationViewDispatcher extends moxy.viewstate.MvpViewState<HistoryOperationView> implements HistoryOperationView {

    @Override
    public void showOperations(List<Operation> operations) {
        // The command is built and passed to viewCommands.beforeApply before the hasNotView()
        // check, so viewCommands.beforeApply receives it even when no view gets the operations.
        final UpdateAdapterCommand command = new UpdateAdapterCommand(operations);
        viewCommands.beforeApply(command);

        // When hasNotView() is true, no view in views is called and viewCommands.afterApply is
        // never reached for this command.
        if (hasNotView())
            return;

        // The operations reference is shared by every view and by the queued command; no copy is
        // made here.
        for (HistoryOperationView view : views)
            view.showOperations(operations);

        // Since UpdateAdapterCommand uses AddToEndSingleStrategy, a second showOperations replaces
        // the first in the queue, so a later view sees only the newest list.
        viewCommands.afterApply(command);

    }

    @Override
    public void showSummary(String accruedTotal, String availableTotal, String spentTotal, String availableLaterTotal) {
        // All four totals are stored as strings exactly as received, with no parsing or
        // formatting; the command simply passes them back to showSummary on replay.
        final ShowTotalInfoCommand command = new ShowTotalInfoCommand(accruedTotal, availableTotal, spentTotal, availableLaterTotal);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (HistoryOperationView view : views)
            view.showSummary(accruedTotal, availableTotal, spentTotal, availableLaterTotal);

        viewCommands.afterApply(command);

    }

    @Override
    public void onDismiss() {
        // onDismiss is recorded under the tag networkIsOfflineError; only apply decides which view
        // method runs, and here it is onDismiss.
        final NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();
        viewCommands.beforeApply(command);

        // A one-shot command that never reaches afterApply stays queued, so a view attaching
        // afterwards still receives onDismiss once.
        if (hasNotView())
            return;

        for (HistoryOperationView view : views)
            view.onDismiss();

        viewCommands.afterApply(command);

    }

    @Override
    public void hideLoadingIndicator() {
        // Unlike the gift card dispatcher, hide and show each have their own command class and tag
        // rather than one flagged command.
        final HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (HistoryOperationView view : views)
            view.hideLoadingIndicator();

        viewCommands.afterApply(command);

    }

    @Override
    public void showLoadingIndicator() {
        final ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (HistoryOperationView view : views)
            view.showLoadingIndicator();

        viewCommands.afterApply(command);

    }

    @Override
    public void showEmpty() {
        // showEmpty is recorded as ShowMessageCommand under the tag showMessage, and apply calls
        // showEmpty.
        final ShowMessageCommand command = new ShowMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (HistoryOperationView view : views)
            view.showEmpty();

        viewCommands.afterApply(command);

    }

    @Override
    public void showOperationDetail(Operation operation) {
        // Opening the detail screen is one-shot, so reattaching a view after delivery does not
        // reopen the detail for this operation.
        final ShowOperationDetailsCommand command = new ShowOperationDetailsCommand(operation);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (HistoryOperationView view : views)
            view.showOperationDetail(operation);

        viewCommands.afterApply(command);

    }

    public class NetworkOfflineErrorCommand extends moxy.viewstate.ViewCommand<HistoryOperationView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HistoryOperationView view) {
            view.onDismiss();
        }
    }

    public class HideLoadingIndicatorCommand extends moxy.viewstate.ViewCommand<HistoryOperationView> {
        HideLoadingIndicatorCommand() {
            super("hideLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HistoryOperationView view) {
            view.hideLoadingIndicator();
        }
    }

    public class ShowLoadingIndicatorCommand extends moxy.viewstate.ViewCommand<HistoryOperationView> {
        ShowLoadingIndicatorCommand() {
            super("showLoadingIndicator", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HistoryOperationView view) {
            view.showLoadingIndicator();
        }
    }

    public class ShowOperationDetailsCommand extends moxy.viewstate.ViewCommand<HistoryOperationView> {
        public final Operation operation;

        ShowOperationDetailsCommand(Operation operation) {
            super("showOperationDetailsScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.operation = operation;
        }

        @Override
        public void apply(HistoryOperationView view) {
            view.showOperationDetail(operation);
        }
    }

    public class UpdateAdapterCommand extends moxy.viewstate.ViewCommand<HistoryOperationView> {
        /**
         * Held so that apply can hand the same list to views that attach later.
         */
        public final List<Operation> operations;

        UpdateAdapterCommand(List<Operation> operations) {
            // Only this command and showTotalInfo pass moxy.viewstate.strategy.AddToEndSingleStrategy.class; every other command here
            // passes moxy.viewstate.strategy.OneExecutionStateStrategy.class.
            super("updateAdapter", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.operations = operations;
        }

        @Override
        public void apply(HistoryOperationView view) {
            view.showOperations(operations);
        }
    }

    public class ShowMessageCommand extends moxy.viewstate.ViewCommand<HistoryOperationView> {
        ShowMessageCommand() {
            super("showMessage", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HistoryOperationView view) {
            view.showEmpty();
        }
    }

    public class ShowTotalInfoCommand extends moxy.viewstate.ViewCommand<HistoryOperationView> {
        /**
         * The four fields keep the argument order of showSummary, and apply passes them back in
         * that same order.
         */
        public final String accruedTotal;
        public final String availableTotal;
        public final String spentTotal;
        public final String availableLaterTotal;

        ShowTotalInfoCommand(String accruedTotal, String availableTotal, String spentTotal, String availableLaterTotal) {
            // With AddToEndSingleStrategy, calling showSummary again drops the earlier totals from
            // the queue, so only the newest four values are replayed.
            super("showTotalInfo", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.accruedTotal = accruedTotal;
            this.availableTotal = availableTotal;
            this.spentTotal = spentTotal;
            this.availableLaterTotal = availableLaterTotal;
        }

        @Override
        public void apply(HistoryOperationView view) {
            view.showSummary(accruedTotal, availableTotal, spentTotal, availableLaterTotal);
        }
    }
}
