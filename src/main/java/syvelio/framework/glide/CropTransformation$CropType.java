/*
 * Lists the three vertical positions a crop can anchor to.
 */
package syvelio.framework.glide;

public enum CropTransformation$CropType {
    TOP,
    CENTER,
    BOTTOM
}
