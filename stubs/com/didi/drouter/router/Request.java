// Stand-in for the maker's router SDK (DRouter): one routed uri; its query values by name.
package com.didi.drouter.router;

import android.net.Uri;

public class Request {
    private final Uri uri;

    private Request(Uri uri) {
        this.uri = uri;
    }

    public static Request build(String uri) {
        return new Request(Uri.parse(uri));
    }

    public Uri getUri() {
        return uri;
    }

    public String getString(String key) {
        return uri.getQueryParameter(key);
    }
}
