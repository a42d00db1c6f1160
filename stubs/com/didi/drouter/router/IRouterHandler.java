// Stand-in for the maker's router SDK (DRouter): a handler that a routed uri reaches.
package com.didi.drouter.router;

public interface IRouterHandler {
    void handle(Request request, Result result);
}
