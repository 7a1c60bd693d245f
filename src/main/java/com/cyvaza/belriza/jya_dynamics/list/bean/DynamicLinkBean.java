/*
 * Holds the target URL, caption and image URL for link and ad dynamics.
 */
package com.cyvaza.belriza.jya_dynamics.list.bean;

import java.io.Serializable;

public class DynamicLinkBean implements Serializable {

    public String linkUrl;

    public String linkText;

    public String linkImage;

}
