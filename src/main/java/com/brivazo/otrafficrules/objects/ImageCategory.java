/*
 * Gson target for a category's JSON params string; image holds the picture path.
 */
package com.brivazo.otrafficrules.objects;

public class ImageCategory {
    private ImageCategory () {

    }
    String category_layout = "";
    String image_alt = "";
    public String image = "";

}
