// Stand-in for the maker's hybrid SDK: a page's console message.
package com.didi.onehybrid.api.wrapper;

public interface IConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
