/*
 * Holds one category's id, name, two image counts, the raw resource id of its picture and the
 * decoded Bitmap; BitmapLoader reads the resource id and fills in the Bitmap.
 */
package app.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Category Model
 */
public class Category {

    /**
     * Raw resource id that BitmapLoader opens and decodes; it stays 0 until setCatImageId is
     * called.
     */
    private int catImageId;
    private int catId;
    private String catName;
    private int currentNbImages;
    private int newNbImages;
    /**
     * Set by BitmapLoader on its worker thread and read back by its handler to show in the
     * ImageView.
     */
    private Bitmap image;

    /**
     * Both image counts start at 0, and the picture fields stay unset.
     */
    public Category(int catId, String catName) {
        this.catId = catId;
        this.catName = catName;
        this.currentNbImages = 0;
        this.newNbImages = 0;
    }

    public int getId() {
        return catId;
    }

    public void setCurrentNbImages(int currentNbImages) {
        this.currentNbImages = currentNbImages;
    }

    public void setNewNbImages(int newNbImages) {
        this.newNbImages = newNbImages;
    }

    public String getName() {
        return catName;
    }

    public static void consumeCategories(ArrayList<Category> categories) {
    }

    public int getCurrentNbImages() {
        return currentNbImages;
    }

    public int getNewNbImages() {
        return newNbImages;
    }

    public String toString(){
        return "catId: '" + catId + "', " +
                "catName: '" + catName + "', " +
                "catImageId: '" + catImageId + "', " +
                "currentNbImages: '" + currentNbImages + "', " +
                "newNbImages: '" + newNbImages + "' \n"
                ;
    }

    public void setCatImageId(int catImageId) {
        this.catImageId = catImageId;
    }

    public int getCatImageId() {
        return catImageId;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
