/*
 * Holds the ImageItem list as a single lazily created instance backed by BaseBuilder. findById
 * scans that list linearly and returns the first item whose position matches.
 */
package com.syvelio.ui.image.store;

import syvelio.mage.cache.BaseBuilder;

import com.syvelio.ui.image.model.ImageItem;

public class ImageStore extends BaseBuilder<ImageItem,ImageStore> {

    private static ImageStore instance ;

    private ImageStore(){}

    public static ImageStore getInstance(){
        if(instance==null){
            instance = new ImageStore();
        }
        return instance ;
    }

    /**
     * Checks items in index order. With positions 4, 7, 7, findById(7) returns the item at index
     * 1, and an id not present returns null.
     */
    public ImageItem findById(int id){
        for(int i=0;i<getSize();i++){
            ImageItem item = get(i) ;
            if(item.getPosition()==id){
                return item ;
            }
        }
        return null ;
    }

}
