/*
 * Null-tolerant readers for org.json objects. Each getter checks that the object and key exist and
 * otherwise returns a default. The isJson checks test whether a string parses as an array or an
 * object.
 */
package syvelio.mage.util;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {


    // 判断是否是json数据
    public static boolean isJsonArray(@NonNull String jsonStr) {
        try {
            // Validity is decided by attempting a full parse, and the parsed array is discarded.
            new JSONArray(jsonStr);
            return true;
        } catch (JSONException exp) {
            return false;
        } catch (Throwable throwable) {
            return true;
        }
    }

    // 判断是否是json数据
    public static boolean isJsonObject(@NonNull String jsonStr) {
        try {
            new JSONObject(jsonStr);
            return true;
        } catch (JSONException exp) {
            return false;
        } catch (Throwable throwable) {
            return true;
        }
    }

    /**
     * 判断Json Object中的数据源中的是否存在指定key的数据
     */
    private static boolean hasKey(@NonNull String key, @NonNull JSONObject jsonObject) {
        if (jsonObject == null)
            return false;

        if (!jsonObject.has(key))
            return false;

        return true;
    }

    /**
     * 获取指定key的jsonarray
     */
    public static JSONArray getJsonArray(@NonNull JSONObject jobj, @NonNull String key) {
        if (jobj == null)
            return new JSONArray();

        if (!jobj.has(key))
            return new JSONArray();

        // optString turns a stored array into its JSON text, which parses. A string value such as
        // "[1]" also passes here, but optJSONArray then returns null and the empty fallback is
        // used.
        if (!isJsonArray(jobj.optString(key)))
            return new JSONArray();

        JSONArray array = jobj.optJSONArray(key);
        // Every miss returns a new empty array rather than null, so callers can iterate without
        // checks.
        return array != null ? array : new JSONArray();
    }

    /**
     * 获取Json schema的单一key的String内容
     */
    public static String getString(@NonNull String key, @NonNull JSONObject jobj) {
        return getStringOrDefault(key, jobj, "");
    }

    public static String getStringOrDefault(@NonNull String key, @NonNull JSONObject jobj, @NonNull String defaultValue) {
        if (!hasKey(key, jobj))
            return defaultValue;

        // A JSON null value is rendered by optString as "null", which StringUtils.isEmpty treats
        // as empty, so it comes back as "".
        String result = jobj.optString(key, defaultValue);
        if (StringUtils.isEmpty(result))
            return "";
        else
            return result;
    }

    /**
     * 获取Json schema的单一key的int内容
     */
    public static int getInt(@NonNull String key, @NonNull JSONObject jobj) {
        return getIntOrDefault(key, jobj, 0);
    }

    public static int getIntOrDefault(@NonNull String key, @NonNull JSONObject jobj, int defaultValue) {
        if (!hasKey(key, jobj))
            return defaultValue;

        // optInt coerces numbers and numeric strings, truncating 3.7 to 3; a non-numeric value
        // gives defaultValue.
        return jobj.optInt(key, defaultValue);
    }

    public static boolean getBooleanOrDefault(@NonNull String key, @NonNull JSONObject jobj, boolean defaultValue) {
        if (!hasKey(key, jobj))
            return defaultValue;

        // optBoolean accepts booleans and the strings "true" or "false" in any case; other values
        // give defaultValue.
        return jobj.optBoolean(key, defaultValue);
    }
}
