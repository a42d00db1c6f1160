// Stand-in for the maker's common-view SDK TimePickerMode: how a time picker lays out its columns.
package com.didi.sdk.view;

public enum TimePickerMode {
    Normal,
    /** The global style: its own header with a close and a confirm button. */
    Global
}
