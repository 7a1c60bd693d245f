/*
 * Keeps the SelectedImage list as a single lazily created instance backed by BaseBuilder. It can
 * count how many stored images are still originals, meaning setOutputPath was never called on
 * them.
 */
package com.syvelio.ui.image.store;

import syvelio.mage.cache.BaseBuilder;

import com.syvelio.ui.image.model.SelectedImage;

public class SelectedImageStore extends BaseBuilder<SelectedImage,SelectedImageStore> {

    private static SelectedImageStore instance ;

    private SelectedImageStore(){}

    public static SelectedImageStore getInstance(){
        if(instance==null){
            instance = new SelectedImageStore();
        }
        return instance ;
    }

    /**
     * Cropped items count here too, as long as no output path was ever set on them.
     */
    public int countSelected(){
        int selected = 0 ;
        for(int i=0;i<getSize();i++){
            SelectedImage image = get(i) ;
            if(image.isOriginal()){
                selected += 1 ;
            }
        }
        return selected ;
    }

}
