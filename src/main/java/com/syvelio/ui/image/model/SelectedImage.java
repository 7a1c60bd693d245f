/*
 * Records one picked image. Its name holds the file path, for example the absolute path of a
 * camera shot set by ImagePicker.takePhoto. It also tracks the page and index it came from and
 * whether it was cropped. Setting an output path clears the original flag, and
 * SelectedImageStore.countSelected counts only the items that still have that flag.
 */
package com.syvelio.ui.image.model;

public class SelectedImage {

    /**
     * Defaults to an empty string rather than null, so an item built without setName still has a
     * non-null name for the equals call in SelectedImages.containsPath.
     */
    private String name = "" ;

    private int index = 0 ;

    private int pageIndex = 0 ;

    private boolean cropped = false ;

    private boolean original = true ;

    private String outputPath ;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCropped() {
        return cropped;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public void setOutputPath(String outputPath) {
        // Any call, even with null, marks the image as no longer original. No setter in this class
        // sets original back to true.
        original = false ;
        this.outputPath = outputPath;
    }

    public void resetOutputPath(String outputPath) {
    }
}
