package com.zalderia.ui.cardinfo;

import com.zalderia.staff.domain.BankCardData;
import com.zalderia.staff.domain.Card;

/**
 * Follows the same pattern as AddressesViewProxy. Each method hands its command to g.b, returns if
 * k() is true, otherwise calls every view in h, and finally hands the command to g.a.
 */
public class CardInfoViewProxy
        extends g.b.a.n.a<com.zalderia.ui.cardinfo.CardInfoView>
        implements com.zalderia.ui.cardinfo.CardInfoView {

    @Override
    public void openHistory() {
        final g.b.a.n.b<com.zalderia.ui.cardinfo.CardInfoView> command
                = new com.zalderia.ui.cardinfo.CardInfoViewProxy.OpenHistoryScreenCommand();
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.cardinfo.CardInfoView viewInstance : this.h) {
            viewInstance.openHistory();
        }
        g.a(command);
    }

    @Override
    public void onDismiss() {
        final g.b.a.n.b<com.zalderia.ui.cardinfo.CardInfoView> command
                = new com.zalderia.ui.cardinfo.CardInfoViewProxy.NetworkOfflineErrorCommand();
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.cardinfo.CardInfoView viewInstance : this.h) {
            viewInstance.onDismiss();
        }
        g.a(command);
    }

    @Override
    public void showCardInfo(BankCardData data, Card card) {
        final g.b.a.n.b<com.zalderia.ui.cardinfo.CardInfoView> command
                = new com.zalderia.ui.cardinfo.CardInfoViewProxy.ShowCardsInfoCommand(data, card);
        g.b(command);
        if (k()) {
            return;
        }
        for (com.zalderia.ui.cardinfo.CardInfoView viewInstance : this.h) {
            viewInstance.showCardInfo(data, card);
        }
        g.a(command);
    }

    public class ShowCardsInfoCommand
            extends g.b.a.n.b<com.zalderia.ui.cardinfo.CardInfoView> {

        public final Card card;
        public final BankCardData cardData;

        /**
         * The constructor takes data before card, which differs from the field order, so keep
         * callers passing arguments in this order.
         */
        ShowCardsInfoCommand(BankCardData data, Card card) {
            super("showCardsInfo", g.b.a.n.d.a.class);
            this.cardData = data;
            this.card = card;
        }

        @Override
        public void a(com.zalderia.ui.cardinfo.CardInfoView viewInstance) {
            viewInstance.showCardInfo(cardData, card);
        }
    }

    /**
     * Uses g.b.a.n.d.c.class, as NetworkOfflineErrorCommand does, while ShowCardsInfoCommand uses
     * g.b.a.n.d.a.class.
     */
    public class OpenHistoryScreenCommand
            extends g.b.a.n.b<com.zalderia.ui.cardinfo.CardInfoView> {

        OpenHistoryScreenCommand() {
            super("openHistoryScreen", g.b.a.n.d.c.class);
        }

        @Override
        public void a(com.zalderia.ui.cardinfo.CardInfoView viewInstance) {
            viewInstance.openHistory();
        }
    }

    public class NetworkOfflineErrorCommand
            extends g.b.a.n.b<com.zalderia.ui.cardinfo.CardInfoView> {

        NetworkOfflineErrorCommand() {
            super("networkIsOfflineError", g.b.a.n.d.c.class);
        }

        @Override
        public void a(com.zalderia.ui.cardinfo.CardInfoView viewInstance) {
            viewInstance.onDismiss();
        }
    }
}
