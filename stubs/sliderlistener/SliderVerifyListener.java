package sliderlistener;

/**
 * Stand-in for the slider captcha SDK: the outcome of a slider check.
 */
public interface SliderVerifyListener {
    void onResult(boolean verified);
}
