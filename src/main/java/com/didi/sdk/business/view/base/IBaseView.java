package com.didi.sdk.business.view.base;

/** Mark of a view driven by a presenter. */
public interface IBaseView {
}
