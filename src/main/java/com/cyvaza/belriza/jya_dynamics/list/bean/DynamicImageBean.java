/*
 * Pairs a full-size URL and a thumbnail URL for one image, both defaulting to empty.
 */
package com.cyvaza.belriza.jya_dynamics.list.bean;

import java.io.Serializable;

public class DynamicImageBean implements Serializable {
    public String originalUrl = "";
    public String thumbnailUrl = "";
}
