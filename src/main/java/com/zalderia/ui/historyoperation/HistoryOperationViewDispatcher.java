package com.zalderia.ui.historyoperation;

import com.zalderia.staff.room.tables.Operation;

import java.util.List;

// Each call is recorded as a command, then forwarded to every attached view.
public class HistoryOperationViewDispatcher extends g.b.a.n.a<HistoryOperationView> implements HistoryOperationView {

    @Override
    public void showOperations(List<Operation> operations) {
        // The command is built and passed to g.b before the k() check, so g.b receives it even
        // when no view gets the operations.
        final UpdateAdapterCommand command = new UpdateAdapterCommand(operations);
        g.b(command);

        // When k() is true, no view in h is called and g.a is never reached for this command.
        if (k())
            return;

        for (HistoryOperationView view : h)
            view.showOperations(operations);

        // Reached only after every view has returned. An exception from one view skips this call
        // and the views after it.
        g.a(command);

    }

    @Override
    public void showSummary(String accruedTotal, String availableTotal, String spentTotal, String availableLaterTotal) {
        // All four totals are plain Strings, so swapping two still compiles. Keep the same order
        // here, in the command and in its replay.
        final ShowTotalInfoCommand command = new ShowTotalInfoCommand(accruedTotal, availableTotal, spentTotal, availableLaterTotal);
        g.b(command);

        if (k())
            return;

        for (HistoryOperationView view : h)
            view.showSummary(accruedTotal, availableTotal, spentTotal, availableLaterTotal);

        g.a(command);

    }

    @Override
    public void showNetworkOffline() {
        final NetworkOfflineErrorCommand command = new NetworkOfflineErrorCommand();
        g.b(command);

        if (k())
            return;

        for (HistoryOperationView view : h)
            view.showNetworkOffline();

        g.a(command);

    }

    @Override
    public void hideLoadingIndicator() {
        final HideLoadingIndicatorCommand command = new HideLoadingIndicatorCommand();
        g.b(command);

        if (k())
            return;

        for (HistoryOperationView view : h)
            view.hideLoadingIndicator();

        g.a(command);

    }

    @Override
    public void showLoadingIndicator() {
        final ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand();
        g.b(command);

        if (k())
            return;

        for (HistoryOperationView view : h)
            view.showLoadingIndicator();

        g.a(command);

    }

    @Override
    public void showEmpty() {
        final ShowMessageCommand command = new ShowMessageCommand();
        g.b(command);

        if (k())
            return;

        for (HistoryOperationView view : h)
            view.showEmpty();

        g.a(command);

    }

    @Override
    public void showOperationDetail(Operation operation) {
        final ShowOperationDetailsCommand command = new ShowOperationDetailsCommand(operation);
        g.b(command);

        if (k())
            return;

        for (HistoryOperationView view : h)
            view.showOperationDetail(operation);

        g.a(command);

    }

    /**
     * These are non-static inner classes, so each command keeps a reference to its dispatcher.
     */
    public class NetworkOfflineErrorCommand extends g.b.a.n.b<HistoryOperationView> {
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(HistoryOperationView view) {
            view.showNetworkOffline();
        }
    }

    public class HideLoadingIndicatorCommand extends g.b.a.n.b<HistoryOperationView> {
        HideLoadingIndicatorCommand() {
            super("hideLoadingIndicator", g.b.a.n.d.c.class);
        }

        @Override
        public void a(HistoryOperationView view) {
            view.hideLoadingIndicator();
        }
    }

    public class ShowLoadingIndicatorCommand extends g.b.a.n.b<HistoryOperationView> {
        ShowLoadingIndicatorCommand() {
            super("showLoadingIndicator", g.b.a.n.d.c.class);
        }

        @Override
        public void a(HistoryOperationView view) {
            view.showLoadingIndicator();
        }
    }

    public class ShowOperationDetailsCommand extends g.b.a.n.b<HistoryOperationView> {
        public final Operation operation;

        ShowOperationDetailsCommand(Operation operation) {
            super("showOperationDetailsScreen", g.b.a.n.d.c.class);
            // Holds the same Operation object, so a replay passes it with whatever state it has at
            // that time.
            this.operation = operation;
        }

        @Override
        public void a(HistoryOperationView view) {
            view.showOperationDetail(operation);
        }
    }

    public class UpdateAdapterCommand extends g.b.a.n.b<HistoryOperationView> {
        public final List<Operation> operations;

        UpdateAdapterCommand(List<Operation> operations) {
            // Only this command and showTotalInfo pass g.b.a.n.d.a.class; every other command here
            // passes g.b.a.n.d.c.class.
            super("updateAdapter", g.b.a.n.d.a.class);
            // Keeps the caller's list object itself rather than a copy, so later changes to it
            // show up on replay.
            this.operations = operations;
        }

        @Override
        public void a(HistoryOperationView view) {
            view.showOperations(operations);
        }
    }

    /**
     * The class and tag both say message, but the replay calls showEmpty.
     */
    public class ShowMessageCommand extends g.b.a.n.b<HistoryOperationView> {
        ShowMessageCommand() {
            super("showMessage", g.b.a.n.d.c.class);
        }

        @Override
        public void a(HistoryOperationView view) {
            view.showEmpty();
        }
    }

    public class ShowTotalInfoCommand extends g.b.a.n.b<HistoryOperationView> {
        public final String accruedTotal;
        public final String availableTotal;
        public final String spentTotal;
        public final String availableLaterTotal;

        ShowTotalInfoCommand(String accruedTotal, String availableTotal, String spentTotal, String availableLaterTotal) {
            super("showTotalInfo", g.b.a.n.d.a.class);
            this.accruedTotal = accruedTotal;
            this.availableTotal = availableTotal;
            this.spentTotal = spentTotal;
            this.availableLaterTotal = availableLaterTotal;
        }

        @Override
        public void a(HistoryOperationView view) {
            // Arguments go in the same order the constructor took them: accrued, available, spent,
            // then available later.
            view.showSummary(accruedTotal, availableTotal, spentTotal, availableLaterTotal);
        }
    }
}
