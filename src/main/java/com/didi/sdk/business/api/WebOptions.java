package com.didi.sdk.business.api;

/** How SchemeRouter opens a web page. */
public final class WebOptions {
    private WebOptions() {
    }

    /** query: appended to the url; type: kind of page; needLogin: the page needs the driver signed in. */
    public static final class Params {
        public final String query;
        public final int type;
        public final boolean needLogin;

        /**
         * Package-private, so a Params is made only through its Builder, and its fields are final
         * once built.
         */
        Params(Builder b) {
            query = b.query;
            type = b.type;
            needLogin = b.needLogin;
        }

        public static final class Builder {
            private String query;
            /**
             * Fields that are never set keep their defaults: query null, type 0, needLogin false.
             */
            private int type;
            private boolean needLogin;

            public Builder setQuery(String query) {
                this.query = query;
                return this;
            }

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setNeedLogin(boolean needLogin) {
                this.needLogin = needLogin;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
