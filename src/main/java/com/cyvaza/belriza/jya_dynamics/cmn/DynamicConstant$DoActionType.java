package com.cyvaza.belriza.jya_dynamics.cmn;

/**
 * Marker annotation with no members; it carries no values itself.
 */
public @interface DynamicConstant$DoActionType {
}
