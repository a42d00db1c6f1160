/*
 * Builds request signatures and normalizes JSON for signing. signRequest and signJsonBody collect
 * parameters from the JSON body and the URL-decoded query into one map. They turn that map into
 * key/value rows with toSignArray and hand the rows to SignCreator.createSign. The sortJson
 * helpers rebuild JSON objects recursively with keys in ascending order, so equal content
 * serializes with the same key order. md5Hex gives an uppercase hex MD5, and extractSignParam
 * recovers the SignParam= path segment that ServerConfig appends.
 */
package z0;

import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.SignCreator;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import v0.DeviceInfo;

public class SignUtils {

    public static class SortEntry {
        public String key;
        public Object value;
    }

    /**
     * Splits "a=1&b" into {a:"1", b:""}; null gives an empty map and a duplicate key keeps the
     * last value. The value is all the text after the first "=".
     */
    public static Map<String, Object> parseQuery(String query) {
        Map<String, Object> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        String[] params = query.split("[&]");
        for (String param : params) {
            String[] kv = param.split("[=]", 2);
            if (kv.length > 1) {
                map.put(kv[0], kv[1]);
            } else {
                // A bare segment is kept with an empty value only if it has a name, so "a&&b"
                // drops the empty middle part. "=x" still takes the branch above and maps "" to
                // "x".
                if (!kv[0].isEmpty()) {
                    map.put(kv[0], "");
                }
            }
        }
        return map;
    }

    public static String signJsonBody(String query, String bodyData, boolean isDebug, String did) {
        Map map = new HashMap<>();
        try {
            // Only top-level keys are taken: a nested object is stored as its JSON text, and other
            // values such as numbers, arrays and JSONObject.NULL are stored as-is. Body text that
            // is not a JSON object adds nothing, because the exception is swallowed.
            JSONObject json = new JSONObject(bodyData);
            Iterator jsonItr = json.keys();
            while (jsonItr.hasNext()) {
                String jsonKey = (String) jsonItr.next();
                Object jsonObj = json.get(jsonKey);
                if (jsonObj != null && json.get(jsonKey) instanceof JSONObject) {
                    map.put(jsonKey, json.get(jsonKey).toString());
                } else {
                    map.put(jsonKey, json.get(jsonKey));
                }

            }
        } catch (JSONException e) {
        }
        // query must be non-null, because URLDecoder.decode would throw before parseQuery's null
        // check. putAll runs last, so a query parameter replaces a body key of the same name.
        Map<String, Object> urlParams = parseQuery(URLDecoder.decode(query));
        map.putAll(urlParams);
        String[][] toSignStr = toSignArray(map);
        String devId = DeviceInfo.getDeviceId();
        // The device-id check reads DeviceInfo, while the signature uses the did argument. Without
        // a device id, the literal "empty" is returned instead of a signature.
        if (TextUtils.isEmpty(devId)) {
            return "empty";
        }
        return SignCreator.createSign(toSignStr, !isDebug, did);
    }

    public static String signRequest(String query, String bodyData, HttpMethod method, boolean isDebug, String did) {
        Map map = new HashMap();
        if (!TextUtils.isEmpty(bodyData)) {
            bodyData = bodyData.trim();
            // GET bodies are flattened into top-level entries as in signJsonBody. Any other method
            // signs the whole key-sorted body as a single "body" entry.
            if (method == HttpMethod.GET) {
                try {
                    JSONObject json = new JSONObject(bodyData);
                    Iterator jsonItr = json.keys();
                    while (jsonItr.hasNext()) {
                        String jsonKey = (String) jsonItr.next();
                        Object jsonObj = json.get(jsonKey);
                        if (jsonObj != null && json.get(jsonKey) instanceof JSONObject) {
                            map.put(jsonKey, json.get(jsonKey).toString());
                        } else {
                            map.put(jsonKey, json.get(jsonKey));
                        }
                    }
                } catch (JSONException e) {
                }
            } else {
                // Example: POST body {"b":1,"a":2} with query "x=1" gives
                // {body:"{\"a\":2,\"b\":1}", x:"1"}. A query parameter named body would replace
                // this entry.
                map.put("body", sortJsonBody(bodyData));
            }
        }

        Map<String, Object> urlParams = parseQuery(URLDecoder.decode(query));
        map.putAll(urlParams);

        String[][] toSignStr = toSignArray(map);
        String devId = DeviceInfo.getDeviceId();
        if (TextUtils.isEmpty(devId)) {
            return "empty";
        }
        return SignCreator.createSign(toSignStr, !isDebug, did);
    }

    public static String[][] toSignArray(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            // A null or empty map yields null, not an empty array, and that null is what
            // createSign then receives.
            return null;
        }
        int mapSize = map.size();
        String value;
        String[][] strings = new String[mapSize][2];
        Iterator<String> keyItr = map.keySet().iterator();
        for (int i = 0;
             i < mapSize && keyItr.hasNext();
             i++) {
            String key = keyItr.next();
            // Rows follow HashMap iteration order and are not sorted here. String.valueOf turns a
            // null or JSONObject.NULL value into "null" and a JSONArray into its JSON text.
            String valObj = String.valueOf(map.get(key));
            value = valObj;
            strings[i][0] = key;
            strings[i][1] = value;
        }
        return strings;
    }

    public static final String md5Hex(String str) {
        char[] strArr = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = str.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            // MD5 gives 16 bytes, so the result is 32 uppercase hex chars, and k advances twice
            // per byte, high nibble first. Example: byte 0xA7 (-89) gives 'A' from (-89 >>> 4) &
            // 15 = 10, then '7' from -89 & 15 = 7.
            char[] strStr = new char[(j * 2)];
            int k = 0;
            int i = 0;
            while (i < j) {
                byte byte0 = md[i];
                int k2 = k + 1;
                strStr[k] = strArr[(byte0 >>> 4) & 15];
                k = k2 + 1;
                strStr[k2] = strArr[byte0 & 15];
                i++;
            }
            return new String(strStr);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns null only when the runtime offers no MD5 provider.
            return null;
        }
    }

    /**
     * 格式化body数据
     */
    public static String sortJsonBody(String body) {
        return sortJsonString(body);
    }

    public static String sortJsonString(String body) {
        // Null or empty input is returned as is. Text that is not a JSON object, such as an array
        // or malformed JSON, is also returned unchanged.
        if (TextUtils.isEmpty(body)) {
            return body;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);

        } catch (Exception e) {
            return body;
        }

        // Example: {"b":{"d":1,"c":2},"a":3} becomes {"a":3,"b":{"c":2,"d":1}}. Objects inside
        // arrays keep their key order, because recursion only reaches direct JSONObject values.
        json = sortJSONObject(json);
        return json.toString();
    }

    public static JSONObject sortJSONObject(JSONObject json) {
        List<SortEntry> list = new ArrayList<>();
        try {
            Iterator jsonItr = json.keys();
            while (jsonItr.hasNext()) {
                String key = (String) jsonItr.next();
                SortEntry entry = new SortEntry();
                entry.key = key;
                Object jsonObj = json.get(key);
                if (jsonObj != null && json.get(key) instanceof JSONObject) {
                    entry.value = sortJSONObject((JSONObject) json.get(key));
                } else {
                    entry.value = json.get(key);
                }
                list.add(entry);
            }
        } catch (Exception e) {
            // If reading any key fails, the original object is returned unsorted.
            return json;
        }
        Collections.sort(list, new Comparator<SortEntry>() {
            @Override
            public int compare(SortEntry o1, SortEntry o2) {
                // String.compareTo orders by UTF-16 code unit, so uppercase keys sort before
                // lowercase ones: "Z" precedes "a".
                return o1.key.compareTo(o2.key);
            }
        });
        // Entries go into a fresh object in sorted order, and Android's org.json keeps insertion
        // order, so toString emits them sorted. An entry that put rejects is silently dropped.
        JSONObject newJson = new JSONObject();
        for (SortEntry obj : list) {
            try {
                newJson.put(obj.key, obj.value);
            } catch (JSONException e) {
            }
        }
        return newJson;
    }

    /**
     * 提取出URL中的 SignParams
     */
    public static String extractSignParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            String[] params = url.split("/");

            if (params.length > 0) {
                for (String paramItem : params) {
                    if (!TextUtils.isEmpty(paramItem) && paramItem.startsWith("SignParam=")) {
                        return paramItem;
                    }
                }
            }
        }
        return "";
    }
}
