// Stand-in for the maker's hybrid SDK (OneHybrid): one JS bridge call, module, function and JSON arguments.
package com.didi.onehybrid.jsbridge;

public class InvokeMessage {
    public String module;
    public String function;
    public String args;
}
