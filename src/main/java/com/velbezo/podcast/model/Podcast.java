/*
 * Holds the podcast being created or edited as a data-binding observable that can also travel as a
 * Parcelable. Each text setter notifies its bound property. When the value actually changes, it
 * marks the podcast as changed and recomputes whether title, author and description are long
 * enough; the screen reads the result through isAllValueFilled. Category and language are kept
 * both as objects for the UI and as the serialized id or short code, and their object setters keep
 * the two forms in step.
 */
package com.velbezo.podcast.model;

import a.d.a.h_2;
import a.d.a.m.w.c.y;
import app.images.AppRequestBuilder;
import app.util.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.databinding.BaseObservable;

import com.velbezo.R;

@Keep
public class Podcast extends BaseObservable implements Parcelable {

    public static final Creator<Podcast> CREATOR = new Creator<Podcast>() {
        @Override
        public Podcast createFromParcel(Parcel in) {
            return new Podcast(in);
        }

        @Override
        public Podcast[] newArray(int size) {
            return new Podcast[size];
        }
    };
    @Expose
    private String author;
    @Expose
    @SerializedName("category_id")
    private int categoryId;
    @Expose
    private String description;
    @Expose
    private boolean isExplicit;
    /**
     * Starts as "en", so a podcast whose language object is never set still carries a code.
     */
    @Expose
    private String language = "en";
    @Expose
    private String title;
    @Expose
    private String base64_image;

    /**
     * The default cover is chosen at construction from a number given by AppUtils.randomInt(1, 6);
     * a podcast read from a Parcel overwrites it with the parcelled value.
     */
    @Expose
    @SerializedName("image_url")
    private String imgUrl = "https://files.media.example/app-assets/images/default-podcast-images/"
            + AppUtils.randomInt(1, 6) + ".jpg";
    /**
     * Recomputed by checkallFields and carried across parcels, but not serialized by Gson.
     */
    private boolean isAllValueFilled;
    private Long id;
    private Category categoryObj;
    private Language languageObj;
    /**
     * Set by any real change and cleared only through setValueChanged. It is not parceled, so it
     * reads false after a Parcel round trip.
     */
    private boolean isValueChanged;

    public Podcast() {
    }

    /**
     * Reads in writeToParcel's order; base64_image and isValueChanged are not part of the parcel.
     */
    public Podcast(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        title = in.readString();
        language = in.readString();
        languageObj = in.readParcelable(Language.class.getClassLoader());
        author = in.readString();
        categoryId = in.readInt();
        categoryObj = in.readParcelable(Category.class.getClassLoader());
        description = in.readString();
        isExplicit = in.readByte() != 0;
        imgUrl = in.readString();
        isAllValueFilled = in.readByte() != 0;
    }

    /**
     * Logs the URL, then reads the radius in pixels from the coverart_radius dimension of the
     * view's own resources before loading the image into the view.
     */
    public static void loadImage(ImageView view, String string) {
        Log.d("AudioApp  :", "podcastclass imageurl=" + string);
        int radius = view.getContext().getResources().getDimensionPixelSize(R.dimen.coverart_radius);
        h_2 request = a.h.a.f.a_2.y0(view.getContext()).n();
        request.H(string);
        ((AppRequestBuilder) ((AppRequestBuilder) request).v(new y(radius), true)).N().F(view);
    }

    /**
     * Title needs at least 3 trimmed characters, author 2 and description 10; for example, the
     * title "  ab " trims to 2 and fails. Every call also marks the podcast as changed.
     */
    private void checkallFields() {
        isValueChanged = true;
        setAllValueFilled(isLengthRight(title, 3) &&
                isLengthRight(author, 2) &&
                isLengthRight(description, 10));
    }

    /**
     * TextUtils.equals treats two nulls as equal, so re-setting an unchanged or still-null field
     * triggers no recheck.
     */
    private void isChanged(String oldString, String string) {
        if (TextUtils.equals(oldString, string)) return;
        checkallFields();
    }

    private boolean isLengthRight(String string, int len) {
        // The isEmpty check handles null before getTrimmedLength is reached.
        return !TextUtils.isEmpty(string) && TextUtils.getTrimmedLength(string) >= len;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        String oldString = this.author;
        this.author = author;
        notifyPropertyChanged(3);
        isChanged(oldString, author);
    }

    public String getBase64_image() {
        return base64_image;
    }

    /**
     * A new image counts as a change and reruns the length checks, even though the image is not
     * one of the checked fields. No bound property is notified.
     */
    public void setBase64_image(String base64_image) {
        String oldString = this.base64_image;
        this.base64_image = base64_image;
        isChanged(oldString, base64_image);
    }

    public Category getCategoryObj() {
        return categoryObj;
    }

    /**
     * Keeps categoryId in step with the object and sets the change flag only when the id differs.
     * The category must be non-null because its id is read, and the filled state is not
     * recomputed.
     */
    public void setCategoryObj(Category category) {
        this.categoryObj = category;
        notifyPropertyChanged(4);
        if (categoryId != category.getId())
            isValueChanged = true;
        categoryId = category.getId();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldString = this.description;
        this.description = description;
        notifyPropertyChanged(6);
        isChanged(oldString, description);
    }

    public boolean isExplicit() {
        return isExplicit;
    }

    /**
     * Marks a change only when the value flips; the filled state does not depend on this field.
     */
    public void setExplicit(boolean value) {
        if (this.isExplicit != value)
            isValueChanged = true;
        this.isExplicit = value;
        notifyPropertyChanged(10);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long l) {
        this.id = l;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String url) {
        this.imgUrl = url;
        notifyPropertyChanged(11);
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Sets the code alone, leaving languageObj untouched and notifying no property.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public Language getLanguageObj() {
        return languageObj;
    }

    /**
     * Compares the old short code with the new one, so picking a different Language object with
     * the same code is not a change. The language must be non-null because its short code is read.
     */
    public void setLanguageObj(Language language) {
        String oldString = this.language;
        this.languageObj = language;
        notifyPropertyChanged(13);
        this.language = language.getShortCode();
        isChanged(oldString, language.getShortCode());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String oldString = this.title;
        this.title = title;
        notifyPropertyChanged(22);
        isChanged(oldString, title);
    }

    public boolean isAllValueFilled() {
        return isAllValueFilled;
    }

    public void setAllValueFilled(boolean allValueFilled) {
        isAllValueFilled = allValueFilled;
        // numbers passed to notifyPropertyChanged are the generated data binding property ids
        notifyPropertyChanged(2);
    }

    public boolean isValueChanged() {
        return isValueChanged;
    }

    public void setValueChanged(boolean isValueChanged) {
        this.isValueChanged = isValueChanged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        dest.writeString(language);
        dest.writeParcelable(languageObj, flags);
        dest.writeString(author);
        dest.writeInt(categoryId);
        dest.writeParcelable(categoryObj, flags);
        dest.writeString(description);
        dest.writeByte((byte) (isExplicit ? 1 : 0));
        dest.writeString(imgUrl);
        dest.writeByte((byte) (isAllValueFilled ? 1 : 0));
    }
}
