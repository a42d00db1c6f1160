// Stand-in for the maker's router SDK (DRouter): what a handler hands back (nothing here).
package com.didi.drouter.router;

public class Result {
}
