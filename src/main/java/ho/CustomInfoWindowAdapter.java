/*
 * Supplies a map marker's info window as one view, inflated once in the constructor, with a title
 * field and a content field. Callers store text with setTitleAndContent, and each getInfoWindow
 * call copies that stored text into the views before returning them. New text therefore appears
 * only when the map next asks for the window.
 */
package ho;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.Marker;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;

public class CustomInfoWindowAdapter implements Map.InfoWindowAdapter {
    public final View view;
    public final KfTextView title;
    public final KfTextView content;

    public CustomInfoWindowAdapter(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.custom_info_contents, null);
        title = (KfTextView) view.findViewById(R.id.title);
        content = (KfTextView) view.findViewById(R.id.content);
    }

    @Override
    public View getInfoContents(Marker marker, Position position) {
        return null;
    }

    public SpannableString title1;
    public String content1;

    /**
     * Only stores the values; the views change on the next getInfoWindow call through updateViews.
     */
    public void setTitleAndContent(SpannableString titleStr, String contentStr) {
        this.title1 = titleStr;
        this.content1 = contentStr;
    }

    @Override
    public View[] getInfoWindow(Marker marker, Position position) {
        updateViews();
        // The same inflated view is returned every time, with the second array slot left null.
        return new View[]{view,null};
    }

    public final void updateViews() {
        // A null title clears the field, so an earlier title never lingers.
        if (title1 != null) {
            title.setText(title1);
        } else {
            title.setText("");
        }
        // When TextUtil.isEmpty reports the content empty, the field is hidden and its old text is
        // left in place; otherwise the text is set and the field made visible again.
        if (TextUtil.isEmpty(content1)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(content1);
            content.setVisibility(View.VISIBLE);
        }
    }
}
