// Stand-in for the maker's foundation IO SDK: turns a value into a stream.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractSerializer<T> {
    public abstract InputStream serialize(T in) throws IOException;
}
