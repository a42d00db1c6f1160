package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

/** What the recommend-passenger popup shows. */
public class RecommendPsgPopupViewBean {
    /**
     * Plain fields with no checks; either may be null.
     */
    public String title;
    public String content;
}
