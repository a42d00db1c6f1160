/*
 * Inflates the vertical_carousel layout, whose root is a FrameLayout. Each child view is looked up
 * once by id into a public final field, so callers use the fields instead of searching. inflate is
 * the only way to get an instance, since the constructor is private.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;

/** View binding of layout vertical_carousel: the home header's rotating reward line. */
public final class VerticalCarouselBinding {
    private final FrameLayout root;
    public final View hhHomeVerticalCarouselBg;
    public final NetImageView hhHomeVerticalCarouselRightImg;
    public final View hhHomeVerticalCarousel;
    public final ImageView hhTitleLeftImg;
    public final NetImageView hhHomeVerticalCarouselImg;
    public final TextView hhHomeVerticalCarouselTitle;
    public final View view;
    public final TextView hhHomeVerticalCarouselContent;
    public final ImageView hhHomeVerticalCarouselArrow;

    private VerticalCarouselBinding(FrameLayout root) {
        this.root = root;
        // findViewById returns null for an id not found under root, and that field then stays
        // null; views are looked up only here.
        hhHomeVerticalCarouselBg = root.findViewById(R.id.hh_home_vertical_carousel_bg);
        hhHomeVerticalCarouselRightImg = root.findViewById(R.id.hh_home_vertical_carousel_right_img);
        hhHomeVerticalCarousel = root.findViewById(R.id.hh_home_vertical_carousel);
        hhTitleLeftImg = root.findViewById(R.id.hh_title_left_img);
        hhHomeVerticalCarouselImg = root.findViewById(R.id.hh_home_vertical_carousel_img);
        hhHomeVerticalCarouselTitle = root.findViewById(R.id.hh_home_vertical_carousel_title);
        view = root.findViewById(R.id.view);
        hhHomeVerticalCarouselContent = root.findViewById(R.id.hh_home_vertical_carousel_content);
        hhHomeVerticalCarouselArrow = root.findViewById(R.id.hh_home_vertical_carousel_arrow);
    }

    public static VerticalCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root itself is returned and the FrameLayout
        // cast holds; it is added below only when asked, so parent may be null only when
        // attachToParent is false.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.vertical_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VerticalCarouselBinding(root);
    }

    /**
     * The inflated FrameLayout, which the caller adds to a hierarchy when inflate did not attach
     * it.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
