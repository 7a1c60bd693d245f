/*
 * Keeps the last chosen gender and constellation positions in one lazily created, process-wide
 * instance, so the condition screen can pre-check its dialogs each time it opens; both start at 0,
 * the first entry of each list.
 */
package com.cyvaza.belriza.jya_search.searchcondition.cache;

public class ConditionCache {

    private static ConditionCache instance;

    private int genderIndex = 0;

    private int constellationIndex = 0;

    public static ConditionCache getInstance() {
        if (instance == null) {
            instance = new ConditionCache();
        }
        return instance;
    }

    public int getConstellationIndex() {
        return constellationIndex;
    }

    public int getGenderIndex() {
        return genderIndex;
    }

    public void setConstellation(String constellation) {
        // 当前只保存下标
    }

    public void setConstellationIndex(int index) {
        this.constellationIndex = index;
    }

    public void setGender(String gender) {
        // 当前只保存下标
    }

    public void setGenderIndex(int index) {
        this.genderIndex = index;
    }

}
