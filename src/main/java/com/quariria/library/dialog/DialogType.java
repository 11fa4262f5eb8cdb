package com.quariria.library.dialog;

/**
 * Kinds of dialog that DialogOps can show: one button, two buttons, a caller's own view, a
 * progress spinner.
 */
public enum DialogType {
    SINGLE, EXECUTE, CUSTOMER, PROGRESS
}
