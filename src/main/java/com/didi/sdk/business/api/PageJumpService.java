/*
 * Declares navigation by link: jumpTo and jumpToUri open a target given as text or as a parsed
 * Uri, the three-argument forms also taking a uri type and a web page title, and buildUri composes
 * links.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/** Opens app links and web pages; builds app links. */
public interface PageJumpService {
    void jumpTo(String url);

    void jumpTo(String url, int uriType, String h5Title);

    void jumpToUri(Uri uri);

    void jumpToUri(Uri uri, int uriType, String h5Title);

    String buildUri(String pathName);

    String buildUri(String scheme, String path, Bundle extras);

    String getDefaultScheme();

    String getUriScheme();

    boolean canHandle(Uri uri);

    boolean isKnownScheme(String scheme);

    void showPrivacyProtocol(Context context);
}
