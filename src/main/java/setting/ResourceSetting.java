package setting;

import com.didi.onehybrid.container.FusionWebView;

import java.util.Collection;

import lorreza.ResourceInterceptor;

/** How a hybrid page's resources are intercepted and which MIME types are cached. */
public interface ResourceSetting {
    ResourceInterceptor getInterceptor();

    Collection<String> getCustomMimeTypes();

    Collection<String> getExtraMimeTypes();

    boolean shouldIntercept(FusionWebView view, String url);

    boolean isInterceptEnabled();
}
