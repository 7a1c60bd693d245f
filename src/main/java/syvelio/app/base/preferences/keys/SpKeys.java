/*
 * Builds a view key such as "sp_home_42" from page id "home" and view id 42.
 */
package syvelio.app.base.preferences.keys;

public class SpKeys
{
    public static String buildKey(String pageId, String fromPageId, int id)
    {
        return "sp_" + pageId + "_" + id;
    }
}
