/*
 * Assigns each ParkingTicket.TicketStatus a switch case number: NOT_ACTIVATE is 1, ACTIVATE is 2
 * and NOT_VALID is 3, each stored at that constant's ordinal.
 */
package com.zalderia.ui.parking.input;

import com.zalderia.staff.models.clonesmodels.ParkingTicket;

// Maps enum ordinals to the case numbers used by switch statements.
public final class TicketActivationSwitchMap {
    /**
     * Sized by values().length, so any status not set below stays 0, which matches none of the
     * numbers 1 to 3.
     */
    public static final int[] $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus = new int[ParkingTicket.TicketStatus.values().length];

    static {
        $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus[ParkingTicket.TicketStatus.NOT_ACTIVATE.ordinal()] = 1;
        $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus[ParkingTicket.TicketStatus.ACTIVATE.ordinal()] = 2;
        $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus[ParkingTicket.TicketStatus.NOT_VALID.ordinal()] = 3;
    }
}
