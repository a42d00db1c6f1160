/*
 * Builds a bubble view from a layout with a text field and an icon field, and shows it as a map
 * marker's info window. bindMarker must run first for hideInfoWindow or showAndUpdateMarker to
 * reach a marker; until then both leave the map untouched, though showAndUpdateMarker still
 * updates the text. Info window clicks on the bound marker are passed on to the listener set
 * through setInfoWindowClickListener.
 */
package ho;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.Marker;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.TextConfigApi;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didichuxing.map.maprouter.sdk.base.MarkerManager;

public class MapMarkerView {
    public final Context context;

    public KfTextView textView;

    public KfTextView iconView;

    public Marker marker;

    public InfoWindowClickListener listener;

    public View view;

    public MapMarkerView(Context context) {
        this.context = context;
        // Inflating here makes textView and iconView non-null before any update call.
        initViews();
    }

    public final void initViews() {
        view = LayoutInflater.from(context).inflate(
                R.layout.bubble_marker_window, null);
        textView = (KfTextView) view.findViewById(R.id.text);
        iconView = (KfTextView) view.findViewById(R.id.icon);
    }

    /**
     * 绑定图钉
     */
    public void bindMarker(MarkerManager.MarkerWrapper marker) {
        // Replaces any earlier bound marker; if the wrapper holds no marker, no click listener is
        // installed and later show or hide calls do nothing.
        this.marker = marker.getMarker();
        if (this.marker !=null){
            this.marker.setOnInfoWindowClickListener(new Map.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClickLocation(int i, int i1, int i2, int i3) {

                }

                @Override
                public void onInfoWindowClick(Marker marker) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks, and a null listener makes the click a no-op.
                    if (listener != null){
                        listener.onInfoWindowClick();
                    }
                }

            });
        }

    }

    /**
     * 隐藏文字框
     */
    public void hideInfoWindow() {
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    /**
     * 更新文字框内容
     */
    public void showAndUpdateMarker(String content, boolean isShowIcon) {
        // The content is passed through TextUtil.format with the current text configuration before
        // display.
        textView.setText(
                TextUtil.format(content,
                TextConfigApi.getInstance().getTextConfig()));
        // GONE removes the icon from layout rather than just hiding it, so the text takes its
        // space.
        iconView.setVisibility(isShowIcon?View.VISIBLE:View.GONE);
        if (marker != null) {
            // A new adapter is installed on every call; it returns the shared view, so the text
            // and icon state just set are what the window shows.
            marker.setInfoWindowAdapter(new Map.InfoWindowAdapter() {
                @Override
                public View[] getInfoWindow(Marker marker, Position position) {
                    return new View[]{view};
                }

                @Override
                public View getInfoContents(Marker marker, Position position) {
                    return null;
                }
            });
            AppLogger.getLogger().info("MapMarkerView showAndUpdateMarker() --> maker has showInfoWindow");
            // Called after the adapter is set so the marker draws this bubble view.
            marker.showInfoWindow();

        }
    }

    /**
     * 设置点击事件
     */
    public void setInfoWindowClickListener(InfoWindowClickListener listener) {
        this.listener = listener;
    }

    public static interface InfoWindowClickListener {
        void onInfoWindowClick();
    }

}
