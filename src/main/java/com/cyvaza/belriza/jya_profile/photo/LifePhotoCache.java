/*
 * A LifePhotoBean builder that adds nothing to BaseBuilder; unlike LifePhotoManager it keeps no
 * shared instance.
 */
package com.cyvaza.belriza.jya_profile.photo;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;

public class LifePhotoCache extends BaseBuilder<LifePhotoBean, LifePhotoCache> {
}
