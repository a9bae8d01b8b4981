/*
 * Describes one remote image, built from a category and a number, and can be passed between
 * Android components as a Parcelable. The two-argument constructor takes the language and
 * extension indexes from Constants, then derives the URL and id from all four values. The parcel
 * methods copy all eight instance fields in one fixed order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormerex.photos.utilities.Constants;

public class ImageData implements Parcelable {
    private String imageId;
    private int category;
    private int lang;
    private int extension;
    private int number;
    private String url;
    private boolean downloaded;
    private boolean isNew;
    /**
     * Shared prefix for every URL built by the two-argument constructor, so it must be assigned
     * before any such construction; later changes don't alter URLs already built.
     */
    public static String baseUrl;

    public ImageData() {
    }

    public int getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public String toString(){
        return "imgLang: '" + lang + "', " +
                "imgCategory: '" + category + "', " +
                "imgExtension: '" + extension + "', " +
                "imgNumber: '" + number + "', " +
                "imgID: '" + imageId + "', " +
                "imgURL: '" + url + "' \n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match the reads in createFromParcel exactly, since a Parcel
        // carries no field names; booleans travel as 1 or 0.
        out.writeString(imageId);
        out.writeInt(lang);
        out.writeInt(category);
        out.writeInt(extension);
        out.writeInt(number);
        out.writeString(url);
        out.writeInt(downloaded ? 1 : 0);
        out.writeInt(isNew ? 1 : 0);
    }

    public static final Parcelable.Creator<ImageData> CREATOR = new Parcelable.Creator<ImageData>() {
        public ImageData createFromParcel(Parcel in) {
            // Rebuilt through the no-argument constructor and setters rather than the computing
            // constructor, so the URL and id come from the parcel as written.
            ImageData obj = new ImageData();
            obj.setImageId(in.readString());
            obj.setLang(in.readInt());
            obj.setCategory(in.readInt());
            obj.setExtension(in.readInt());
            obj.setNumber(in.readInt());
            obj.setUrl(in.readString());
            obj.setDownloaded(in.readInt()==1);
            obj.setNew(in.readInt()==1);
            return obj;
        }

        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };

    public ImageData(int category, int number){
        this.lang = Constants.position;
        this.extension = Constants.count;
        this.category = category;
        this.number = number;
        // For lang 1, extension 0, category 3 and number 7, the URL is baseUrl + "1/0/3/7"
        // followed by imageExtensions[0], and the id below is "1_0_3_7".
        this.url = ImageData.baseUrl+lang +"/"+ extension+"/"+category+"/"+number+Constants.imageExtensions[extension];
        this.imageId = lang+"_"+extension+"_"+category+"_"+number;
        // isNew is not set here and keeps its default of false.
        this.downloaded = false;

    }

    public String getImageId() {
        return imageId;
    }

    public int getLang() {
        return lang;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getExtension() {
        return extension;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

}
