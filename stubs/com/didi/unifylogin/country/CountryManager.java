package com.didi.unifylogin.country;

/**
 * Stand-in for the unified-login SDK's country picker state: the country chosen at sign-in.
 */
public class CountryManager {

    private static final CountryManager INSTANCE = new CountryManager();

    private String countryCode;
    private String countryName;
    private CountryCallback countryCallback;

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public void setCountry(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryCallback(CountryCallback countryCallback) {
        this.countryCallback = countryCallback;
    }

    public interface CountryCallback {
    }
}
