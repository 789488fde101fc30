/*
 * Holds the same TicketStatus case numbers as TicketActivationSwitchMap: NOT_ACTIVATE 1, ACTIVATE
 * 2, NOT_VALID 3.
 */
package com.zalderia.ui.parking.input;

import com.zalderia.staff.models.clonesmodels.ParkingTicket;

// Maps enum ordinals to the case numbers used by switch statements.
public final class TicketValiditySwitchMap {
    /**
     * Sized by values().length; a status left unassigned keeps the array default 0 and falls to no
     * numbered case.
     */
    public static final int[] $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus = new int[ParkingTicket.TicketStatus.values().length];

    static {
        $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus[ParkingTicket.TicketStatus.NOT_ACTIVATE.ordinal()] = 1;
        $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus[ParkingTicket.TicketStatus.ACTIVATE.ordinal()] = 2;
        $SwitchMap$com$zalderia$staff$models$clonesmodels$ParkingTicket$TicketStatus[ParkingTicket.TicketStatus.NOT_VALID.ordinal()] = 3;
    }
}
