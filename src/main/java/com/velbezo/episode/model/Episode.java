/*
 * Holds an editable episode draft whose title, description and image setters detect real changes,
 * mark the draft as edited and recompute whether the title has at least 3 and the description at
 * least 10 trimmed characters. Each such step raises property-change notifications, which the
 * editing screen uses to enable its action button. Parceling carries id, title, description,
 * imgUrl and the filled flag, but not base64_image or the edited flag.
 */
package com.velbezo.episode.model;

import a.d.a.h_2;
import a.d.a.m.w.c.y;
import com.google.gson.annotations.Expose;
import app.images.AppRequestBuilder;
import app.util.AppUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velbezo.R;

public class Episode extends c.l.a_2 implements Parcelable {

    @Expose
    private String title;
    @Expose
    private String description = "";
    @Expose
    private String base64_image;
    private Long id;
    private boolean isAllValueFilled;
    private boolean isValueChanged;
    /**
     * Each new instance picks a default cover whose number comes from AppUtils.randomInt(1, 6).
     */
    private String imgUrl = "https://files.media-host.example/assets/images/default-podcast-images/" + AppUtils.randomInt(1, 6) + ".jpg";

    public Episode() {
    }

    public boolean isAllValueFilled() {
        return isAllValueFilled;
    }

    /**
     * Notifies property 2 on every call, even when the value is the same.
     */
    public void setAllValueFilled(boolean allValueFilled) {
        isAllValueFilled = allValueFilled;
        notifyPropertyChanged(2);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the leading byte tells whether
     * an id follows. base64_image comes back null and isValueChanged false.
     */
    public Episode(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        title = in.readString();
        description = in.readString();
        imgUrl = in.readString();
        isAllValueFilled = in.readByte() != 0;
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
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeByte((byte) (isAllValueFilled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    public String getBase64_image() {
        return base64_image;
    }

    public void setBase64_image(String base64_image) {
        // Unlike the title and description setters, this one sends no property notification of its
        // own; only a real change triggers revalidation.
        String oldValue = this.base64_image;
        this.base64_image = base64_image;
        isChanged(oldValue, base64_image);
    }

    /**
     * Returns the description parsed as HTML, so "<b>Hi</b>" gives "Hi".
     */
    public String getDescription() {
        return Html.fromHtml(description).toString();
    }

    /**
     * Counts the parsed text and returns 0 for null or empty. Validation in checkallFields
     * measures the raw string instead, so "<b>abc</b>" passes the 10-character rule while this
     * returns 3.
     */
    public int getDescriptionLength() {
        if (!TextUtils.isEmpty(description)) {
            return Html.fromHtml(description).length();
        }
        return 0;
    }

    public void setDescription(String description) {
        String oldValue = this.description;
        this.description = description;
        // Property 6 fires before the filled flag is recomputed, so a listener reading
        // isAllValueFilled sees the old value until setAllValueFilled notifies again.
        notifyPropertyChanged(6);
        isChanged(oldValue, description);
    }

    public boolean isValueChanged() {
        return isValueChanged;
    }

    public void setValueChanged(boolean valueChanged) {
        isValueChanged = valueChanged;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setTitle(String title) {
        String oldValue = this.title;
        this.title = title;
        notifyPropertyChanged(22);
        isChanged(oldValue, title);
    }

    public void setImgUrl(String imgUrl) {
        // Changing the image neither marks the draft as edited nor revalidates it.
        this.imgUrl = imgUrl;
        notifyPropertyChanged(11);
    }

    private void isChanged(String oldValue, String newValue) {
        // TextUtils.equals treats two nulls as equal, so setting the same value leaves both flags
        // untouched.
        if (TextUtils.equals(oldValue, newValue)) return;
        checkallFields();
    }

    // marks the episode as edited and revalidates the minimum lengths of title and description
    private void checkallFields() {
        isValueChanged = true;
        // For example, title " ab " trims to 2 characters, so the draft becomes unfilled whatever
        // the description holds.
        setAllValueFilled(isLengthRight(title, 3) && isLengthRight(description, 10));
    }

    private boolean isLengthRight(String value, int length) {
        // getTrimmedLength ignores leading and trailing characters up to and including space, so "
        // " counts as 0.
        return !TextUtils.isEmpty(value) && TextUtils.getTrimmedLength(value) >= length;
    }

    /**
     * Reads the coverart_radius dimension in pixels and passes it, with the url, into the request
     * chain that ends on the given view.
     */
    public static void loadImage(ImageView view, String url) {
        int radius = view.getContext().getResources().getDimensionPixelSize(R.dimen.coverart_radius);
        h_2 glideRequestBuilder = a.h.a.f.a_2.y0(view.getContext()).n();
        glideRequestBuilder.H(url);
        ((AppRequestBuilder) ((AppRequestBuilder) glideRequestBuilder).v(new y(radius), true)).N().F(view);
    }

}
