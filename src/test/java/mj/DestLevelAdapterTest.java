/*
 * Builds a DestLevelAdapter over two rows, with "near" selected, and binds one view holder to the
 * "far" row. A click on that holder's item view rewrites the selected field of every row in the
 * shared list and saves the chosen title through DestLevelSelection.
 */
package mj;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.core.modesettings.DestLevelSelection;
import com.didi.sdk.business.core.modesettings.model.RealItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Tapping a destination level saves its title and leaves exactly that row selected. */
@RunWith(RobolectricTestRunner.class)
public class DestLevelAdapterTest {

    /**
     * The description is derived from the title so the bound text can be checked against a known
     * value.
     */
    private static RealItems.IsDirect level(String title, int selected) {
        RealItems.IsDirect item = new RealItems.IsDirect();
        item.title = title;
        item.desc = title + " desc";
        item.selected = selected;
        return item;
    }

    @Test
    public void tapSelectsOneLevelAndSavesIt() {
        ArrayList<RealItems.IsDirect> list = new ArrayList<>();
        list.add(level("near", 1));
        list.add(level("far", 0));
        DestLevelAdapter adapter = new DestLevelAdapter(RuntimeEnvironment.getApplication(), list);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DestLevelAdapter.LevelViewHolder far = adapter.onCreateViewHolder(parent, 0);
        // Position 1 is the "far" row, which starts unselected.
        adapter.onBindViewHolder(far, 1);
        assertEquals("far desc", far.getLevelDescTV().getText().toString());

        far.itemView.performClick();
        // The adapter edits the caller's list in place, so the old selection is cleared there.
        assertEquals(0, list.get(0).selected);
        assertEquals(1, list.get(1).selected);
        assertEquals("far", DestLevelSelection.loadTitle());

        // a tap on the row that is already selected changes nothing
        DestLevelSelection.saveTitle("other");
        // The title was set to "other" just before this click. It surviving shows that a click on
        // the selected row saves nothing.
        far.itemView.performClick();
        assertEquals("other", DestLevelSelection.loadTitle());
        assertEquals(1, list.get(1).selected);
    }
}
