// Stand-in for the upload SDK's stream type (a fork of OkHttp 2's io package): an input stream to upload.
package com.squareup.okhttp.internal.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class OkInputStream extends FilterInputStream {
    public OkInputStream(InputStream in) {
        super(in);
    }
}
