// Stand-in for the maker's common-view SDK TimePickerMode: how a time picker lays out its columns.
package com.didi.sdk.view;

public enum TimePickerMode {
    Normal
}
