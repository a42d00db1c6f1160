/*
 * Records one failed HTTP response as a measurement of the HttpError type. It is keyed by its URL
 * and stamped with the wall-clock time of creation. Response body, headers and detail start null
 * and are filled in through the setters after construction.
 */
package network;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import measurement.BaseMeasurement;

import java.util.Map;

public class HttpErrorMeasurement extends BaseMeasurement {

    public String url;

    public String responseBody;

    public Map<String, String> headers;

    public int code;

    public String detail;

    /**
     * The URL is used as both the url field and the measurement name. The start time is read here,
     * so create the object when the error is seen.
     */
    public HttpErrorMeasurement(String url, int code) {
        super(MeasurementType.HttpError);
        setUrl(url);
        setName(url);
        setCode(code);
        setStartTime(System.currentTimeMillis());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
