/*
 * Pairs a title with an image path string. Both come from the constructor and can be replaced
 * later through the setters, with no checks on either value.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Utils;

public class ImageItem {

    private String imagePath;
    private String title;

    public ImageItem(String title, String imagePath) {
        this.title = title;
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
