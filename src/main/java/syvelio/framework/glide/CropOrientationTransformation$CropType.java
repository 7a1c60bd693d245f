/*
 * Lists the five anchors a crop can use: three vertical and two horizontal.
 */
package syvelio.framework.glide;

public enum CropOrientationTransformation$CropType {
    TOP,
    CENTER,
    BOTTOM,
    LEFT,
    RIGHT
}
