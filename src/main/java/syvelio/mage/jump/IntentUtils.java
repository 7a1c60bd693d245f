/*
 * Reads Intent extras leniently, accepting a value stored as a String or as a number and
 * converting it to the type the caller asks for. Each getter tries the types in a fixed order and
 * returns the first result that differs from its sentinel or default.
 */
package syvelio.mage.jump;

import android.content.Intent;

import androidx.annotation.NonNull;

import syvelio.mage.util.StringUtils;

import org.apache.commons.lang3.math.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 额外参数的提取工具类
 */
public class IntentUtils
{

    public static int getInt(@NonNull String key, @NonNull Intent intent)
    {

        // Integer.MIN_VALUE is the default, so a missing or unusable extra comes back as that
        // value.
        return getInt(key, intent, Integer.MIN_VALUE);

    }

    public static <T extends Serializable> ArrayList<T> getSerializableList(@NonNull String key, @NonNull Intent intent)
    {

        Object serializable = intent.getSerializableExtra(key);
        // Any ArrayList is accepted without checking its element types; anything else, including a
        // missing extra, yields a new empty list.
        if (serializable != null && serializable instanceof ArrayList)
            return (ArrayList<T>) serializable;

        return new ArrayList<>();

    }

    public static String getString(@NonNull String key, @NonNull Intent intent)
    {

        String fromString = intent.getStringExtra(key);
        // Numeric extras are returned as their decimal text; an extra that actually equals a
        // type's MIN_VALUE sentinel is treated as absent.
        if (!StringUtils.isEmpty(fromString)) return fromString;

        int fromInt = intent.getIntExtra(key, Integer.MIN_VALUE);
        if (fromInt != Integer.MIN_VALUE) return fromInt + "";

        long fromLong = intent.getLongExtra(key, Long.MIN_VALUE);
        if (fromLong != Long.MIN_VALUE) return fromLong + "";

        double fromDouble = intent.getDoubleExtra(key, Double.MIN_VALUE);
        if (fromDouble != Double.MIN_VALUE) return fromDouble + "";

        return null;

    }

    public static int getInt(@NonNull String key, @NonNull Intent intent, int defaultValue)
    {

        String fromString = intent.getStringExtra(key);
        if (!StringUtils.isEmpty(fromString))
        {
            // A non-empty string wins over numeric extras: only all-digit strings are parsed, and
            // anything else, such as "-5" or "3.0", gives defaultValue.
            if (NumberUtils.isDigits(fromString)) return NumberUtils.toInt(fromString, defaultValue);
            else return defaultValue;
        }

        // Integer
        int fromInt = intent.getIntExtra(key, defaultValue);
        if (fromInt != defaultValue) return fromInt;

        // Long
        long fromLong = intent.getLongExtra(key, defaultValue);
        if (fromLong != defaultValue)
        {
            // Longs and doubles are narrowed only when they fall in int range; e.g. a long of
            // 5000000000 returns defaultValue, and a double of 2.9 returns 2.
            if (fromLong >= Integer.MIN_VALUE && fromLong <= Integer.MAX_VALUE)
                return (int) fromLong;
            else return defaultValue;
        }

        // Double
        double fromDouble = intent.getDoubleExtra(key, defaultValue);
        if (fromDouble != defaultValue)
        {
            if (fromDouble >= Integer.MIN_VALUE && fromDouble <= Integer.MAX_VALUE)
                return (int) fromDouble;
            else return defaultValue;
        }

        return defaultValue;

    }

    public static boolean getBoolean(@NonNull String key, @NonNull Intent intent, boolean defaultValue)
    {

        String fromString = intent.getStringExtra(key);
        if (!StringUtils.isEmpty(fromString))
        {
            // The strings "true" or "false", in any letter case, decide the result; any other
            // string falls through to the boolean extra.
            if (fromString.toLowerCase().equals("true")) return true;
            else if (fromString.toLowerCase().equals("false")) return false;
        }

        return intent.getBooleanExtra(key, defaultValue);

    }

}
