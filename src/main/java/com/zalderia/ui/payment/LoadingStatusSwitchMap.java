/*
 * Holds two ordinal-indexed tables for switch statements. One maps Loadable.Status to 1 through 3
 * and the other maps com.zalderia.errors.ErrorType to 1 through 4. Both are filled once, in the
 * static block, when the class is initialized.
 */
package com.zalderia.ui.payment;

import com.zalderia.staff.models.Loadable;

// Maps enum ordinals to the case numbers used by switch statements.
public final class LoadingStatusSwitchMap {
    public static final int[] $SwitchMap$com$zalderia$staff$models$Loadable$Status = new int[Loadable.Status.values().length];
    /**
     * A blank final field, assigned only in the static block once the Status table is filled; it
     * is indexed by com.zalderia.errors.ErrorType ordinals.
     */
    public static final int[] $SwitchMap$com$zalderia$network$error$ExceptionType;

    static {
        $SwitchMap$com$zalderia$staff$models$Loadable$Status[Loadable.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zalderia$staff$models$Loadable$Status[Loadable.Status.COMPLETED.ordinal()] = 2;
        $SwitchMap$com$zalderia$staff$models$Loadable$Status[Loadable.Status.COMPLETED_WITH_ERROR.ordinal()] = 3;
        // Sized by ErrorType.values().length, so any ErrorType not listed below stays 0 and
        // matches none of the cases 1 to 4.
        $SwitchMap$com$zalderia$network$error$ExceptionType = new int[com.zalderia.errors.ErrorType.values().length];
        $SwitchMap$com$zalderia$network$error$ExceptionType[com.zalderia.errors.ErrorType.INTERNET_EXCEPTION.ordinal()] = 1;
        $SwitchMap$com$zalderia$network$error$ExceptionType[com.zalderia.errors.ErrorType.API_EXCEPTION.ordinal()] = 2;
        $SwitchMap$com$zalderia$network$error$ExceptionType[com.zalderia.errors.ErrorType.AUTH_EXCEPTION.ordinal()] = 3;
        $SwitchMap$com$zalderia$network$error$ExceptionType[com.zalderia.errors.ErrorType.ANY_EXCEPTION.ordinal()] = 4;
    }
}
