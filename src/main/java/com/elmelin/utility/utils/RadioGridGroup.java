package com.elmelin.utility.utils;

/**
 * The radio group laid out as a grid that the AEPS scanner choice once used. The screens now use a
 * plain RadioGroup; only the listener type is still named (by app.ui.aeps.NewAepsRadioListener),
 * and it declares no callback.
 */
public final class RadioGridGroup {

    private RadioGridGroup() {
    }

    public interface OnCheckedChangeListener {
    }
}
