/*
 * Keeps the driver and session identity copied from an ITrackerContext. It saves the country and
 * coordinate codes to SharedPreferences under per-driver keys, encoded with ValueCodec.
 * isCountrySame and isCoordinateSame compare the current codes with the stored ones to detect a
 * change. updateFrom must run before any preference call, because the keys are built from
 * driverId.
 */
package d50;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraData;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import q50.CommonUtils;
import q50.KeyUtils;
import wc0.ValueCodec;

public class TrackerInfo {

    /**
     * 数据来源类型
     */
    public int dataSourceType;

    /**
     * 用户token
     */
    public String token = null;

    /**
     * 用户id
     */
    public String driverId = null;

    /**
     * 业务类型
     */
    public int bizType = -1;

    /**
     * 扩展信息
     */
    public String extra;

    /**
     * 司机角色前缀
     */
    public String driverPrefix = "";

    /**
     * 坐标信息
     */
    public String coordinate;

    /**
     * 国家码信息
     */
    public String country;

    /**
     * TextUtils.equals treats two nulls as equal, so a coordinate that was never set matches a key
     * that was never stored.
     */
    public boolean isCoordinateSame(Context context) {
        String old = getCoordinateFromPrefs(context);
        return TextUtils.equals(coordinate, old);
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCountry() {
        return country;
    }

    public void saveToPrefs(Context context) {
        SharedPreferences.Editor editor = CommonUtils.getEditor(context);
        // An empty value is not written, so the previously stored value stays.
        if (!TextUtils.isEmpty(country)) {
            editor.putString(KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COUNTRY), ValueCodec.encode(country));
        }
        if (!TextUtils.isEmpty(coordinate)) {
            editor.putString(KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COORDINATE), ValueCodec.encode(coordinate));
        }
        // apply writes in the background, so an immediate read may still see the old value.
        editor.apply();
    }

    public void update(ITrackerContext context) {
        updateFrom(context, null);
    }

    public final String getCountryFromPrefs(Context context) {
        // If driverId is still null, string concatenation builds the key from "null" followed by
        // the suffix, so the lookup uses a different entry than the real driver's.
        String str = CommonUtils.getPrefs(context).getString(KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COUNTRY), null);
        return ValueCodec.decode(str);
    }


    public void updateFrom(ITrackerContext context, ExtraData extra) {
        if (context != null) {
            // These four fields are overwritten even with null or default values, while country
            // and coordinate below keep their old value when the context gives null.
            token = context.getToken();
            driverId = context.getDriverId();
            bizType = context.getBizType();
            dataSourceType = context.getDataSourceType();
            Country plainCountry = context.getCountry();
            if (plainCountry != null) {
                country = plainCountry.getCode();
            }
            GPSCoordinate coordinateS = context.getGPSCoordinate();
            if (coordinateS != null) {
                coordinate = coordinateS.getCode();
            }
            // The "C" prefix is set only when the app source is the hitchhiking value and bizType
            // is 259. Any other combination clears it.
            if (context.getAppSource() == AppSource.DIDI_HITCHHIKING &&
                    bizType == Constants.AppBizType.HITCHHIKING) {
                driverPrefix = "C";
            } else {
                driverPrefix = "";
            }
        }
        // Extra is applied even when the context is null.
        if (extra != null) {
            this.extra = extra.getExtra();
        }
    }

    public boolean isCountrySame(Context context) {
        String old = getCountryFromPrefs(context);
        return TextUtils.equals(country, old);
    }

    public int getBizType() {
        return bizType;
    }

    public String getToken() {
        return token;
    }


    public final String getCoordinateFromPrefs(Context context) {
        String str = CommonUtils.getPrefs(context).getString(KeyUtils.buildKey(driverId + Constants.SP_KEY_DRIVER_COORDINATE), null);
        return ValueCodec.decode(str);
    }

    public String getExtra() {
        return extra;
    }

    public String getFullDriverId() {
        // With prefix "C" and driverId "123" the result is "C123". With no prefix the raw driverId
        // is returned, which may be null.
        if(TextUtils.isEmpty(driverPrefix)) {
            return driverId;
        }else{
            return driverPrefix + driverId;
        }
    }

}
