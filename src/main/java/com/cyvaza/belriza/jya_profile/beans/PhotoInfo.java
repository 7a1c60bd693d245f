/*
 * A plain holder of a photo's URL, lock flag and index, with public fields and no behaviour.
 */
package com.cyvaza.belriza.jya_profile.beans;

public class PhotoInfo {
    public String url;
    public boolean locked;
    public int index;
}
