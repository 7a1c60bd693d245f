/*
 * Empty marker annotation with no members, retained only in source code.
 */
package syvelio.app.effect.animation.chameleon;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewAnimator$RepeatMode {}
