/*
 * Holds the image URLs and the pixel spacing between images for template 011.
 */
package com.syvelio.ui.viewholders.template011;

import java.util.ArrayList;

public class ViewHolder011Config {

    public ArrayList<String> imageUrls = new ArrayList<>();
    public int imageSpacing = 10;

    public ViewHolder011Config(){}

}
