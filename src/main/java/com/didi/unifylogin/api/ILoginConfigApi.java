package com.didi.unifylogin.api;

import java.util.List;

/**
 * Login page settings; the laws are the agreements shown on the login page.
 */
public interface ILoginConfigApi {

    /**
     * The list goes to login page settings that the whole process shares.
     */
    void setLaws(List<Law> laws);

    class Law {
    }
}
