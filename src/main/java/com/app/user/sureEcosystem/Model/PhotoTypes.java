/*
 * Maps one photo type, an id with its description, to JSON keys through Gson and to a row of the
 * photoTypes table through ActiveAndroid.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "photoTypes")
public class PhotoTypes extends Model {

    @Expose
    @SerializedName("description")
    @Column(name = "description")
    public String description;

    /**
     * photoTypeId is an ordinary column, separate from the row id the Model base keeps. It stays 0
     * when the JSON lacks it.
     */
    @Column(name = "photoTypeId")
    @SerializedName("photoTypeId")
    @Expose
    public int photoTypeId;


    public int getPhotoTypeId() {
        return photoTypeId;
    }

    public void setPhotoTypeId(int photoTypeId) {
        this.photoTypeId = photoTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
