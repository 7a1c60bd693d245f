/*
 * Holds a video URL and its cover URL; width and height are taken from the cover.
 */
package com.cyvaza.belriza.jya_dynamics.list.bean;

import java.io.Serializable;

public class DynamicVideoBean implements Serializable {

    public String videoUrl = "";

    public String coverUrl = "";

    public int width;

    public int height;

}
