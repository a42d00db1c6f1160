// Stand-in for the maker's common-view SDK picker dialog: inflates the subclass's layout, keeps a
// plain list of the items to pick from as its picker view, and hands the picked item to its listener.
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BasePickerDialog<T> extends DialogFragment {
    protected View rootView;
    protected LinearLayout pickerView;
    private List<T> items = new ArrayList<>();
    private int selected = -1;
    private OnSelectedListener<T> listener;

    /** Told which item the driver picked. */
    public interface OnSelectedListener<T> {
        void onSelected(List<T> picked);
    }

    public abstract int getLayoutResId();

    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        selected = items.isEmpty() ? -1 : 0;
    }

    public void setOnSelectedListener(OnSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        pickerView = new LinearLayout(inflater.getContext());
        pickerView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(inflater.getContext());
            row.setText(String.valueOf(items.get(i)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                }
            });
            pickerView.addView(row);
        }
        onSetupView();
        return rootView;
    }

    /** Called once the layout is inflated and the picker view built. */
    public void onSetupView() {
    }

    /** Hands the picked item, or nothing when there is none, to the listener. */
    protected void notifySelected() {
        if (listener != null) {
            listener.onSelected(selected < 0 ? Collections.<T>emptyList() : Collections.singletonList(items.get(selected)));
        }
    }
}
