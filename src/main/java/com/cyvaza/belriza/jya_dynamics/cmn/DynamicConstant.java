package com.cyvaza.belriza.jya_dynamics.cmn;

/**
 * Constants of the dynamics module.
 */
public class DynamicConstant {

    /**
     * Marker annotation with no members; it carries no values itself.
     */
    public @interface DoActionType {
    }
}
