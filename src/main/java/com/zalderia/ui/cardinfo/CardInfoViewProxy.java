/*
 * Relays CardInfoView calls to the attached views and queues each call as a command for replay, in
 * the same way as the addresses proxy. The card details command is replaced by each newer one, so
 * a view that attaches later shows only the last card. The history and dismiss commands run once
 * and are then removed.
 */
package com.zalderia.ui.cardinfo;

import com.zalderia.staff.domain.BankCardData;
import com.zalderia.staff.domain.Card;

/**
 * Follows the same pattern as AddressesViewProxy. Each method hands its command to
 * viewCommands.beforeApply, returns if hasNotView() is true, otherwise calls every view in views,
 * and finally hands the command to viewCommands.afterApply.
 */
public class CardInfoViewProxy
        extends moxy.viewstate.MvpViewState<com.zalderia.ui.cardinfo.CardInfoView>
        implements com.zalderia.ui.cardinfo.CardInfoView {

    /**
     * With OneExecutionStateStrategy, when no view is attached the command stays queued and the
     * history screen opens on the next view that attaches. After live views are called, afterApply
     * removes the command, so it is not replayed a second time.
     */
    @Override
    public void openHistory() {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.cardinfo.CardInfoView> command
                = new com.zalderia.ui.cardinfo.CardInfoViewProxy.OpenHistoryScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.cardinfo.CardInfoView viewInstance : this.views) {
            viewInstance.openHistory();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onDismiss() {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.cardinfo.CardInfoView> command
                = new com.zalderia.ui.cardinfo.CardInfoViewProxy.NetworkOfflineErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.cardinfo.CardInfoView viewInstance : this.views) {
            viewInstance.onDismiss();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy drops any earlier ShowCardsInfoCommand, so a view attached later
     * receives only the data and card passed in the most recent call.
     */
    @Override
    public void showCardInfo(BankCardData data, Card card) {
        final moxy.viewstate.ViewCommand<com.zalderia.ui.cardinfo.CardInfoView> command
                = new com.zalderia.ui.cardinfo.CardInfoViewProxy.ShowCardsInfoCommand(data, card);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.zalderia.ui.cardinfo.CardInfoView viewInstance : this.views) {
            viewInstance.showCardInfo(data, card);
        }
        viewCommands.afterApply(command);
    }

    public class ShowCardsInfoCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.cardinfo.CardInfoView> {

        /**
         * card is declared first, but the constructor and apply() both take the data first, in the
         * same order that showCardInfo received them.
         */
        public final Card card;
        public final BankCardData cardData;

        ShowCardsInfoCommand(BankCardData data, Card card) {
            super("showCardsInfo", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.cardData = data;
            this.card = card;
        }

        @Override
        public void apply(com.zalderia.ui.cardinfo.CardInfoView viewInstance) {
            viewInstance.showCardInfo(cardData, card);
        }
    }

    /**
     * Uses moxy.viewstate.strategy.OneExecutionStateStrategy.class, as NetworkOfflineErrorCommand does, while ShowCardsInfoCommand uses
     * moxy.viewstate.strategy.AddToEndSingleStrategy.class.
     */
    public class OpenHistoryScreenCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.cardinfo.CardInfoView> {

        OpenHistoryScreenCommand() {
            super("openHistoryScreen", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.zalderia.ui.cardinfo.CardInfoView viewInstance) {
            viewInstance.openHistory();
        }
    }

    public class NetworkOfflineErrorCommand
            extends moxy.viewstate.ViewCommand<com.zalderia.ui.cardinfo.CardInfoView> {

        /**
         * This command is built by onDismiss. Because it runs once and is removed, a view that
         * attaches again later does not receive the dismiss a second time.
         */
        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.zalderia.ui.cardinfo.CardInfoView viewInstance) {
            viewInstance.onDismiss();
        }
    }
}
