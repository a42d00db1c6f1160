/*
 * Routes navigation requests for the app as its PageJumpService provider. URIs whose scheme is
 * http or https open as web pages through SchemeRouter, and every other URI goes to AppRouter.
 * URIs are built from a scheme, a path and Bundle extras added as query parameters. The
 * string-based jump methods log parse or routing exceptions under the tag "PageJumpService"
 * instead of throwing.
 */
package serviceimpl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appconfig.AppConfig;

import com.didi.sdk.business.api.AppEnv;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.PageJumpService;
import com.didi.sdk.business.api.SchemeRouter;
import com.peltelin.driver.AppRouter;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import spi.ProvidedService;

@ProvidedService(PageJumpService.class)
public class PageJumpServiceImpl implements PageJumpService {

    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_WEB = 2;

    @Override
    public void jumpToUri(Uri uri) {
        AppRouter.getInstance().navigate(uri);
    }

    @Override
    public String buildUri(String pathName) {
        // Uses the default scheme and adds no query parameters.
        return buildUri(getDefaultScheme(), pathName, null);
    }

    @NonNull
    @Override
    public String getDefaultScheme() {
        return AppConfig.getDefaultScheme();
    }

    @Override
    public void jumpTo(String url) {
        try {
            // Any exception from parsing or routing is logged with the URL and swallowed.
            jumpToUri(Uri.parse(url));
        } catch (Exception e) {
            AppLogger.getInstance().error("PageJumpService", "Failed to jump " + url, e);
        }
    }

    @Override
    public void showPrivacyProtocol(Context context) {
        PrivacyProtocolManager.INSTANCE.showProtocol(context);
    }

    @Override
    public void jumpToUri(Uri uri, int uriType, @Nullable String h5Title) {
        // Only the scheme decides the route; the uriType argument does not affect it.
        if (isHttpUri(uri)) {
            // The uri is non-null here because isHttpUri rejects null.
            SchemeRouter.getInstance().openWebPage(AppEnv.getInstance().getAppContext(), String.valueOf(uri), h5Title);
        } else {
            jumpToUri(uri);
        }
    }

    @Override
    public void jumpTo(String url, int uriType, @Nullable String h5Title) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
            if (isHttpUri(uri)) {
                // Passes the original url string rather than the parsed Uri.
                SchemeRouter.getInstance().openWebPage(AppEnv.getInstance().getAppContext(), url, h5Title);
            } else {
                jumpToUri(uri);
            }
        } catch (Exception e) {
            AppLogger.getInstance().error("PageJumpService", "Failed to jump " + url, e);
        }
    }

    @NonNull
    @Override
    public String getUriScheme() {
        return AppConfig.getUriSchemeBase();
    }

    @Override
    public boolean canHandle(Uri uri) {
        return AppRouter.getInstance().canNavigate(uri);
    }

    @Override
    public String buildUri(@Nullable String scheme, String path, @Nullable Bundle extras) {
        // A null scheme falls back to AppConfig's default scheme.
        String realScheme = scheme == null ? getDefaultScheme() : scheme;
        Uri.Builder builder = Uri.parse(realScheme + "://" + path).buildUpon();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Values go through String.valueOf, so a null extra becomes the text "null".
                builder.appendQueryParameter(key, String.valueOf(extras.get(key)));
            }
        }
        return builder.build().toString();
    }

    @Override
    public boolean isKnownScheme(String scheme) {
        if (scheme == null) {
            return false;
        }
        // Prefix match, so any scheme starting with one of these four names also counts as known.
        return scheme.startsWith("kfhxzdriver") || scheme.startsWith("kfinternaldriver") ||
                scheme.startsWith("hhmvpdriver") || scheme.startsWith("hhinternaldriver");
    }

    public final boolean isHttpUri(Uri uri) {
        // Null URIs and scheme-less URIs such as relative paths are not treated as web links.
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        String scheme = uri.getScheme();
        // Case-insensitive, so "HTTPS" also matches.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
