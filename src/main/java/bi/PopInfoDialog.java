/*
 * A dialog fragment that builds its whole view in code as one TextView holding the pop's content;
 * tapping that text closes the dialog.
 */
package bi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.core.dispatch.model.DispatchDmcData;

/** Shows a dispatch pop's text; a tap closes it. */
public class PopInfoDialog extends DialogFragment {
    private final Context context;
    private final DispatchDmcData.PopInfo popInfo;

    /**
     * The system recreates fragments through this no-argument constructor, and an instance made
     * this way has no context and no pop, so it shows empty text.
     */
    public PopInfoDialog() {
        this(null, null);
    }

    public PopInfoDialog(Context context, DispatchDmcData.PopInfo popInfo) {
        this.context = context;
        this.popInfo = popInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the inflater's context when none was passed in.
        TextView text = new TextView(context != null ? context : inflater.getContext());
        text.setText(popInfo == null ? null : popInfo.content);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the tap close the dialog even after the host has saved
                // its state.
                dismissAllowingStateLoss();
            }
        });
        return text;
    }
}
