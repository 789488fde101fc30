package com.zalderia.ui.mainscreen;

// Maps enum ordinals to the case numbers used by switch statements.
public final class MainScreenSwitchMap {
    /**
     * Sized by values().length, so a constant added to StarsVisibility gets slot 0, which no case
     * number uses.
     */
    public static final int[] $SwitchMap$com$zalderia$ui$mainscreen$MainScreenState$StarsVisibility = new int[MainScreenSettings.StarHintState.values().length];

    static {
        $SwitchMap$com$zalderia$ui$mainscreen$MainScreenState$StarsVisibility[MainScreenSettings.StarHintState.SHOW_STARS.ordinal()] = 1;
        $SwitchMap$com$zalderia$ui$mainscreen$MainScreenState$StarsVisibility[MainScreenSettings.StarHintState.HIDE.ordinal()] = 2;
    }
}
