/*
 * Holds a fragment class name plus typed key-value arguments in four separate maps, and copies
 * them into a Bundle that the pager adapters pass to Fragment.instantiate. Adding a key again in
 * the same map replaces its value. putAll writes strings, ints, booleans, then serializables, so a
 * key reused across two types ends up with the later type's value in the Bundle.
 */
package syvelio.app.base.template.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment分页中所需要的Fragment参数。
 */
public class FragmentArgs
{
    // String参数集合
    private HashMap<String, String> stringArgs = new HashMap<String, String>();
    // Int参数集合
    private HashMap<String, Integer> intArgs = new HashMap<String, Integer>();
    // Boolean参数集合
    private HashMap<String, Boolean> booleanArgs = new HashMap<String, Boolean>();
    // Serializable参数集合
    private HashMap<String, Serializable> serializableArgs = new HashMap<String, Serializable>();

    // Fragment的类名
    private String className;

    /**
     * The adapters pass this to Fragment.instantiate, so it must be the fully qualified name of a
     * Fragment subclass.
     */
    public FragmentArgs(@NonNull String className)
    {
        this.className = className;
    }

    public String getClassName()
    {
        return className;
    }

    public void addString(String key, String value)
    {
        stringArgs.put(key, value);
    }

    public void addInt(String key, int value)
    {
        intArgs.put(key, value);
    }

    public void addBoolean(String key, boolean value)
    {
        booleanArgs.put(key, value);
    }

    public void addSerializable(String key, Serializable value)
    {
        serializableArgs.put(key, value);
    }

    /**
     * 将Int参数放入Bundle中。
     *
     * @param bundle 输出的bundle
     */
    public void putInts(Bundle bundle)
    {
        if (intArgs.size() > 0)
        {
            for (Map.Entry<String, Integer> entry : intArgs.entrySet())
            {
                // Unboxing cannot fail here because addInt stores only primitive ints.
                bundle.putInt(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Adds to the given bundle without clearing it, so keys already there survive unless a stored
     * key replaces them.
     */
    public void putAll(Bundle bundle)
    {
        putStrings(bundle);
        putInts(bundle);
        putBooleans(bundle);
        putSerializables(bundle);
    }

    /**
     * 将所有序列化对象放入Bundle中。
     *
     * @param bundle 输出的bundle
     */
    public void putSerializables(Bundle bundle)
    {
        if (serializableArgs.size() > 0)
        {
            for (Map.Entry<String, Serializable> entry : serializableArgs.entrySet())
            {
                bundle.putSerializable(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 将String参数放入Bundle中。
     *
     * @param bundle 输出的bundle
     */
    public void putStrings(Bundle bundle)
    {
        if (stringArgs.size() > 0)
        {
            for (Map.Entry<String, String> entry : stringArgs.entrySet())
            {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 将Boolean参数放入Bundle中。
     *
     * @param bundle 输出的bundle
     */
    public void putBooleans(Bundle bundle)
    {
        if (booleanArgs.size() > 0)
        {
            for (Map.Entry<String, Boolean> entry : booleanArgs.entrySet())
            {
                // As with ints, values come only from a primitive boolean, so unboxing never meets
                // null.
                bundle.putBoolean(entry.getKey(), entry.getValue());
            }
        }
    }
}
