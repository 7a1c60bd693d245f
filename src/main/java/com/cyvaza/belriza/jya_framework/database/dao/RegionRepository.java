/*
 * Reads a bundled lookup database of regions, states and cities through one shared instance and
 * turns rows into RegionBean objects or plain name and id strings. Every query picks its
 * display-name column through getNameColumn. getNameColumn maps the default locale's country, via
 * matchCountryCode and countryCodes, to a language column, so the same id yields names in the
 * device language. Each public method opens a readable database from the helper, walks its cursor
 * and closes it. On no match or a SQLite error it returns an empty list, empty string, "0" or
 * null. States link to regions by nid, and cities link to states by nid and optionally by pid.
 */
package com.cyvaza.belriza.jya_framework.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.BaseApplication;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.database.RegionDatabaseHelper;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegionRepository {

    // 静态对象
    private static RegionRepository instance;

    /**
     * 数据库帮助类
     */
    private final RegionDatabaseHelper dbHelper;

    /**
     * 构造方法
     */
    private RegionRepository() {
        dbHelper = new RegionDatabaseHelper(BaseApplication.getAppContext());
        // Field initializers run before the constructor body, so the "= null" on the countryCodes
        // declaration below does not undo this assignment. Order matters to matchCountryCode: when
        // several codes match, the earlier entry wins.
        countryCodes = new String[]{"CN", "TW", "HK", "US", "TH","MY", "VN", "ID", "IN", "GH", "NE", "NG" };
    }

    /**
     * 单例模式，获得对象
     */
    public static RegionRepository getInstance() {
        // Creates the instance on the first call; later calls return the same object and therefore
        // the same helper.
        if (instance == null) {
            instance = new RegionRepository();
        }
        return instance;
    }

    // 国家码表
    private String[] countryCodes = null;

    /**
     * 匹配国家码，未匹配时返回US
     */
    private String matchCountryCode() {
        // Country is the default locale's region code, for example "TW". It can be empty, in which
        // case no entry is contained and the method falls back to "US".
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        for (int i = 0; i < countryCodes.length; i++) {
            // Uses contains rather than equals, so a country string that embeds a listed code also
            // matches. With country "TW" the loop returns "TW" at the second entry.
            if (country.contains(countryCodes[i])) {
                return countryCodes[i];
            }
        }
        return "US";
    }

    /**
     * With hasSub false every bean reports sub 0, even if the table has children. Rows come sorted
     * by priority descending, and nationCodeText is left unset.
     */
    public List<RegionBean> getRegions(boolean hasSub) {
        List<RegionBean> regionBeans = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("region", null, null,
                    null, null, null, "priority desc");
            RegionBean region;
            while (cursor.moveToNext()) {
                region = new RegionBean();
                // getNameColumn is evaluated again for each row, reading the default locale each
                // time.
                region.name = cursor.getString(cursor.getColumnIndex(getNameColumn()));
                region.nid = cursor.getString(cursor.getColumnIndex("nid"));
                if (hasSub) {
                    region.sub = cursor.getInt(cursor.getColumnIndex("sub"));
                } else {
                    region.sub = 0;
                }
                region.shortName = cursor.getString(cursor.getColumnIndex("namest"));
                region.nationCode = cursor.getString(cursor.getColumnIndex("nationcode"));
                regionBeans.add(region);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return regionBeans;
    }

    /**
     * Returns the same rows as getRegions but always reads sub and breaks priority ties
     * alphabetically by namest. It also fills nationCodeText as shortName, a plus sign and
     * nationCode: shortName "AB" with nationCode "12" gives "AB+12".
     */
    public List<RegionBean> getAllRegions() {
        List<RegionBean> regionBeans = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("region", null, null,
                    null, null, null, "priority desc, namest");
            RegionBean region;
            while (cursor.moveToNext()) {
                region = new RegionBean();
                region.name = cursor.getString(cursor.getColumnIndex(getNameColumn()));
                region.nid = cursor.getString(cursor.getColumnIndex("nid"));
                region.sub = cursor.getInt(cursor.getColumnIndex("sub"));
                region.shortName = cursor.getString(cursor.getColumnIndex("namest"));
                region.nationCode = cursor.getString(cursor.getColumnIndex("nationcode"));
                region.nationCodeText = region.shortName + "+" + region.nationCode;
                regionBeans.add(region);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return regionBeans;
    }

    /**
     * Lists the states whose nid equals the given region id. regionName is not queried; it is
     * copied into parentName on each bean so callers keep the parent label.
     */
    public List<RegionBean> getStates(String regionId, String regionName) {
        List<RegionBean> stateBeans = new ArrayList<>();
        // When StringUtils.isEmpty(regionId) holds, the method returns the empty list without opening the
        // database.
        if (StringUtils.isEmpty(regionId)) {
            return stateBeans;
        }
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("state", null, "nid=?", new String[]{regionId}, null, null, null);
            RegionBean state;
            while (cursor.moveToNext()) {
                state = new RegionBean();
                state.parentName = regionName;
                state.name = cursor.getString(cursor.getColumnIndex(getNameColumn()));
                state.nid = cursor.getString(cursor.getColumnIndex("nid"));
                state.pid = cursor.getString(cursor.getColumnIndex("pid"));
                state.sub = cursor.getInt(cursor.getColumnIndex("sub"));
                stateBeans.add(state);
            }
            cursor.close();

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return stateBeans;
    }

    /**
     * Looks up a region by its a2 column and takes only the first match, returning null when no
     * row matches or SQLite throws. Here nationCodeText puts a line break before the plus sign, so
     * "AB" and "12" give "AB", then a new line, then "+12".
     */
    public RegionBean getRegionByCode(String countryCode) {
        RegionBean regionBean = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("region", null, "a2=?", new String[]{countryCode}, null, null, null);
            if (cursor.moveToNext()) {
                regionBean = new RegionBean();
                regionBean.name = cursor.getString(cursor.getColumnIndex(getNameColumn()));
                regionBean.nid = cursor.getString(cursor.getColumnIndex("nid"));
                regionBean.sub = cursor.getInt(cursor.getColumnIndex("sub"));
                regionBean.shortName = cursor.getString(cursor.getColumnIndex("namest"));
                regionBean.nationCode = cursor.getString(cursor.getColumnIndex("nationcode"));
                regionBean.nationCodeText = regionBean.shortName + "\n+" + regionBean.nationCode;
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return regionBean;
    }

    /**
     * Returns the localized name for a region nid, or an empty string for an empty id, no match or
     * a SQLite error.
     */
    public String getRegionName(String regionId) {
        if (StringUtils.isEmpty(regionId)) {
            return "";
        }
        String regionName = "";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("region", null, "nid=?", new String[]{regionId}, null, null, null);
            if (cursor.moveToNext()) {
                regionName = cursor.getString(cursor.getColumnIndex(getNameColumn()));
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return regionName;
    }

    /**
     * Looks a region up by name in the current locale's column, so a name in another language will
     * not match. An empty name yields "" while a name with no row yields "0", which lets callers
     * tell the two cases apart.
     */
    public String getRegionId(String regionName) {
        if (StringUtils.isEmpty(regionName)) {
            return "";
        }
        String regionId = "0";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("region", null, getNameColumn() + "=?", new String[]{regionName}, null, null, null);
            if (cursor.moveToNext()) {
                regionId = cursor.getString(cursor.getColumnIndex("nid"));
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return regionId;
    }

    /**
     * getStates filters states by their nid, but this method matches the state's own pid.
     */
    public String getStateName(String stateId) {
        if (StringUtils.isEmpty(stateId)) {
            return "";
        }
        String stateName = "";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("state", null, "pid=?", new String[]{stateId}, null, null, null);
            if (cursor.moveToNext()) {
                stateName = cursor.getString(cursor.getColumnIndex(getNameColumn()));
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return stateName;
    }

    /**
     * Returns only the localized names, in the same priority-descending order as getRegions.
     */
    public List<String> getRegionNames() {
        List<String> regionNames = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("region", null, null,
                    null, null, null, "priority desc");
            while (cursor.moveToNext()) {
                regionNames.add(cursor.getString(cursor.getColumnIndex(getNameColumn())));
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return regionNames;
    }

    /**
     * 根据国家码选择对应语言的名称列
     */
    private String getNameColumn() {
        // The default "en" covers any code without a case; matchCountryCode returns only listed
        // codes or "US", and each of those has a branch. Example: country "HK" matches "HK" and
        // selects "zht", while "NG" selects "ha".
        String name = "en";
        switch (matchCountryCode()) {
            case "CN":
                name = "zhs";
                break;
            case "TW":
            case "HK":
                name = "zht";
                break;
            case "US":
                name = "en";
                break;
            case "TH":
                name = "thai";
                break;
            case "MY":
                name = "mal";
                break;
            case "VN":
                name = "vie";
                break;
            case "ID":
                name = "ind";
                break;
            case "IN":
                name = "hi";
                break;
            case "GH":
            case "NE":
            case "NG":
                name = "ha";
                break;
        }
        return name;
    }

    /**
     * A pid that is empty or "0" means no sub-level, so cities are filtered by nid alone;
     * otherwise both nid and pid must match. String.valueOf turns a null stateId into the text
     * "null", which the query then compares literally.
     */
    public List<RegionBean> getCities(String stateId, String pid) {
        List<RegionBean> cityBeans = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor;
            if (StringUtils.isEmpty(pid) || "0".equals(pid)) {
                cursor = db.query("city", null, "nid=?", new String[]{String.valueOf(stateId)}, null, null, null);
            } else {
                cursor = db.query("city", null, "nid=? and pid=?", new String[]{String.valueOf(stateId), String.valueOf(pid)}, null, null, null);
            }
            RegionBean city;
            while (cursor.moveToNext()) {
                city = new RegionBean();
                city.name = cursor.getString(cursor.getColumnIndex(getNameColumn()));
                city.nid = cursor.getString(cursor.getColumnIndex("nid"));
                city.pid = cursor.getString(cursor.getColumnIndex("pid"));
                city.cid = cursor.getString(cursor.getColumnIndex("cid"));
                city.sub = cursor.getInt(cursor.getColumnIndex("sub"));
                cityBeans.add(city);
            }
            cursor.close();

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return cityBeans;
    }

    /**
     * Cities are keyed by cid; returns "" for an empty id, no match or a SQLite error.
     */
    public String getCityName(String cityId) {
        if (StringUtils.isEmpty(cityId)) {
            return "";
        }
        String cityName = "";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("city", null, "cid=?", new String[]{cityId}, null, null, null);
            if (cursor.moveToNext()) {
                cityName = cursor.getString(cursor.getColumnIndex(getNameColumn()));
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return cityName;
    }

    /**
     * 获得本地化语言的名字
     */
    public String getLocaleName() {
        // 缩略词，中国-CN，香港-HK，台湾-TW
        String locale = Locale.getDefault().getCountry();
        // Only Chinese is refined by country. zh with CN becomes "zh_CN", zh with TW or HK becomes
        // "zh_FAN", and zh with any other country becomes empty; other languages pass through
        // unchanged, for example "en".
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) {
            switch (locale) {
                case "CN":
                    language += "_" + locale;
                    break;
                case "TW":
                case "HK":
                    language += "_FAN";
                    break;
                default:
                    language = "";
                    break;
            }
        }
        // The built code and the application context go to ProfileOptions, whose result is
        // returned as is.
        return ProfileOptions.masterLanguageValueForCode(BaseApplication.getAppContext(), language);
    }
}
