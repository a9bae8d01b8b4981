/*
 * Holds values shared across the app as public statics: three per-category arrays, two mutable
 * counters, the accepted image file extensions and the package names of two sharing apps. The
 * arrays are matched by index, so entry i of thumbnailDrawables, categoryNames and imageSizes
 * describes one category, and each array holds thirty entries.
 */
package com.dormerex.photos.utilities;

import com.dormerex.photos.R;

import java.io.Serializable;

/**
 * Serializable has no effect on these members, because static fields are never part of an object's
 * serialized form.
 */
public class Constants implements Serializable {
    // The image thumbnails
    public static Integer[] thumbnailDrawables = {
            R.drawable.ours, R.drawable.morning, R.drawable.evening, R.drawable.friday, R.drawable.roses, R.drawable.prayer, R.drawable.advice,
            R.drawable.poetry, R.drawable.love, R.drawable.sufism, R.drawable.sadness, R.drawable.hope, R.drawable.birthday,
            R.drawable.wedding, R.drawable.graduation, R.drawable.friendship, R.drawable.drawing,
            R.drawable.background, R.drawable.eid, R.drawable.ramadan, R.drawable.jokes, R.drawable.mother,
            R.drawable.father, R.drawable.brother, R.drawable.sister, R.drawable.teacher, R.drawable.food, R.drawable.cars, R.drawable.animals, R.drawable.nature
    };

    /**
     * To add or move a category, change the same index in all three arrays, or thumbnails, names
     * and sizes fall out of step.
     */
    public static Integer[] categoryNames = {
            R.string.ours, R.string.morning, R.string.evening, R.string.friday, R.string.roses, R.string.prayer, R.string.advice, R.string.poetry, R.string.love, R.string.sufism,
            R.string.sadness, R.string.hope, R.string.birthday, R.string.wedding, R.string.graduation, R.string.friendship, R.string.drawing, R.string.background, R.string.eid, R.string.ramadan,
            R.string.jokes, R.string.mother, R.string.father, R.string.brother, R.string.sister, R.string.teacher, R.string.food, R.string.cars, R.string.animals, R.string.nature
    };

    // One value per category, in the same order as the arrays above
    public static int[] imageSizes = {
            3000, 1000, 700, 600, 1000, 2000, 1650, 900, 1400, 700,
            300, 150, 150, 150, 150, 150, 1200, 700, 150, 350,
            150, 150, 150, 150, 150, 150, 550, 150, 1000, 1000
    };

    /**
     * This field is mutable and static, so any code can change it, and the value lasts for the
     * whole process rather than for one screen.
     */
    public static int position = 0;

    public static int count = 0;

    /**
     * Final fixes only the array reference; its elements can still be reassigned.
     */
    public final static String[] imageExtensions = {
            ".jpg",
            ".gif"
    };

    /**
     * ImageActions checks that this package is installed before sharing to it, then passes it to
     * ShareImagesTask.
     */
    public static String whatsappPackage = "com.whatsapp";

    public static String facebookPackage = "com.facebook.katana";

}
