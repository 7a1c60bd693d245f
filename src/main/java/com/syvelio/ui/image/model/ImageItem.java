/*
 * Plain holder for one image's position, path, rotation, label and width, filled through setters.
 * ImageStore looks items up by matching position. Rotation starts at 0. The other fields keep Java
 * defaults (0 or null) until they are set.
 */
package com.syvelio.ui.image.model;

public class ImageItem {

    /**
     * Used as the lookup key by ImageStore.findById, which returns the first item whose position
     * equals the requested id.
     */
    private int position ;

    private String path ;

    private int rotation = 0 ;

    private String label ;

    private int width;

    public int getPosition() {
        return position;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getPath() {
        return path;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void notifyFailed(String failedInfo){
    }

}
