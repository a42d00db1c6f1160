/*
 * Builds the picker dialog's view in code. A vertical panel is styled from the DialogConfig and
 * holds the header, a horizontal row with at most one column built from the ListTransform's rows,
 * and then the bottom view. performConfirm reads each column's picked index, collects the matching
 * rows and passes both to the subclass. The setters must run before onCreateView, which reads them
 * when it builds the view.
 */
package lv;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picker dialog: a header view, one column of rows per picker (the one in {@link #pickers} that is
 * tapped becomes the picked row), a bottom view; confirm hands the picked rows to
 * {@link #notifySelected}.
 */
public abstract class carouselData<T> extends DialogFragment {
    protected View rootView;
    protected List<Picker> pickers;
    private View headerView;
    private View bottomView;
    private DialogConfig dialogConfig;
    /**
     * Called with null; its result becomes the only column's rows, and a null result adds no
     * column.
     */
    private ListTransform<T> columnData;

    public void setHeaderView(View view) {
        headerView = view;
    }

    public void setBottomView(View view) {
        bottomView = view;
    }

    public void setDialogConfig(DialogConfig config) {
        dialogConfig = config;
    }

    public void setColumnData(ListTransform<T> transform) {
        columnData = transform;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Without a config the panel keeps its default look. A zero background resource leaves the
        // background as it is, while the padding still applies.
        if (dialogConfig != null) {
            if (dialogConfig.backgroundResource != 0) {
                root.setBackgroundResource(dialogConfig.backgroundResource);
            }
            root.setPadding(0, dialogConfig.paddingTop, 0, dialogConfig.paddingBottom);
        }
        addDetached(root, headerView);
        LinearLayout columns = new LinearLayout(context);
        columns.setId(R.id.time_picker);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Rebuilt on each view creation, so picked indexes from an earlier view are dropped.
        pickers = new ArrayList<>();
        List<T> rows = columnData == null ? null : columnData.transform(null);
        if (rows != null) {
            Picker picker = new Picker(context, rows);
            pickers.add(picker);
            // Width 0 with weight 1 lets the column take the row's full width.
            columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addDetached(root, bottomView);
        rootView = root;
        return root;
    }

    /**
     * A header or bottom view kept from an earlier onCreateView still has its old parent. Removing
     * it first avoids the exception addView throws for a child that already has a parent.
     */
    private static void addDetached(ViewGroup root, View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.addView(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the views exist, so every column built in onCreateView gets centred.
        adjustLayoutHeight();
    }

    /** Centres the rows in the picker area, so the blank space falls evenly above and below. */
    public void adjustLayoutHeight() {
        if (pickers != null) {
            for (Picker picker : pickers) {
                picker.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    /** The picked row index of each column. */
    public int[] getSelectIndexes() {
        // Before onCreateView, pickers is null and the result is an empty array.
        int size = pickers == null ? 0 : pickers.size();
        int[] indexes = new int[size];
        for (int i = 0; i < size; i++) {
            indexes[i] = pickers.get(i).pickedIndex;
        }
        return indexes;
    }

    /** Hands the picked row of every column to {@link #notifySelected}. */
    public void performConfirm() {
        int[] indexes = getSelectIndexes();
        List<T> picked = new ArrayList<>();
        for (int i = 0; i < indexes.length; i++) {
            List<T> rows = pickers.get(i).rows;
            // An index outside the column's rows is skipped, so picked can be shorter than
            // indexes; for an empty column, index 0 is skipped.
            if (indexes[i] >= 0 && indexes[i] < rows.size()) {
                picked.add(rows.get(indexes[i]));
            }
        }
        notifySelected(picked, indexes);
    }

    protected abstract void notifySelected(List<T> columnData, int[] columnIndex);

    /** One column: a row per item; the picked row is shown in the highlight colour. */
    public class Picker extends LinearLayout {
        /**
         * Never null, because a null list becomes an empty one.
         */
        final List<T> rows;
        /**
         * Stays 0 for an empty column, because setPickedIndex ignores out-of-range values.
         */
        int pickedIndex;

        Picker(Context context, List<T> rows) {
            super(context);
            this.rows = rows == null ? Collections.<T>emptyList() : rows;
            setOrientation(VERTICAL);
            for (int i = 0; i < this.rows.size(); i++) {
                final int index = i;
                TextView row = new TextView(context);
                row.setGravity(Gravity.CENTER);
                row.setPadding(0, 24, 0, 24);
                row.setText(String.valueOf(this.rows.get(i)));
                // Each listener captures its own row position, so tapping the third row picks
                // index 2.
                row.setOnClickListener(v -> setPickedIndex(index));
                addView(row);
            }
            // Picks the first row at the start, so confirming without a tap returns row 0.
            setPickedIndex(0);
        }

        public void setPickedIndex(int index) {
            if (index < 0 || index >= rows.size()) {
                return;
            }
            pickedIndex = index;
            // Child i is the TextView for row i, so only the picked row gets the highlight colour
            // and the others turn grey.
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == index ? Color.parseColor("#FFFF6435") : Color.GRAY);
            }
        }
    }
}
