package com.didichuxing.security.hmverify.slider;

/**
 * Stand-in for the slider captcha SDK: what a slider check is for.
 */
public class HMSliderVerifyParam {
}
