package timepicker;

/** One entry of a time picker column. */
public interface PickerItem {
}
