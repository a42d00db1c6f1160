// Stand-in for the maker's offline-package SDK: the server's package update list, each package by type and key.
package com.didichuxing.pkg.download.pojo;

public class UpdateBean {
    public static class PkgsBean {
        public String type;
        public String key;
    }
}
