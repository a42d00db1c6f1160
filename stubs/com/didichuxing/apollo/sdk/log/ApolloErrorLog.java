// Stand-in for the maker's toggle SDK (Apollo): an error the SDK logs, its key and message.
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {
    private final String key;
    private final String message;

    public ApolloErrorLog(String key, String message) {
        this.key = key;
        this.message = message;
    }

    public String errorKey() {
        return key;
    }

    public String errorMessage() {
        return message;
    }
}
