/*
 * Serializable data holder for a button's label, integer type and target.
 */
package com.cyvaza.belriza.jya_framework.interceptor.beans;

import java.io.Serializable;

public class JY_ButtonInfo implements Serializable{

    public String label;
    public int type;
    public String target;
}
