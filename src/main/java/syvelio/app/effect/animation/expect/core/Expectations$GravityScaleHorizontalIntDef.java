/*
 * Empty marker annotation with no members, using Java's default class-file retention.
 */
package syvelio.app.effect.animation.expect.core;

public @interface Expectations$GravityScaleHorizontalIntDef {}
