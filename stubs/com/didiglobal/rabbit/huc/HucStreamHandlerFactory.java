// Stand-in for the maker's network SDK (rabbit): routes HttpURLConnection through its client; here it leaves every
// protocol to the JVM's own handlers.
package com.didiglobal.rabbit.huc;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class HucStreamHandlerFactory implements URLStreamHandlerFactory {
    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return null;
    }
}
