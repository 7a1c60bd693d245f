/*
 * An OwnerDetail builder with no members of its own; all behaviour comes from BaseBuilder.
 */
package com.cyvaza.belriza.jya_profile.photo;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;

public class OwnerItemGroupCache extends BaseBuilder<OwnerDetail, OwnerItemGroupCache> {

}
