/*
 * Holds the same description and photoTypeId pair as PhotoTypes, but in its own
 * photoTypesForUnitDetailsEvent table. Rows saved through this class are stored apart from rows of
 * the photoTypes table.
 */
package com.app.user.sureEcosystem.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Table(name = "photoTypesForUnitDetailsEvent")
public class PhotoTypesForUnitDetailsEvent extends Model {


    /**
     * The fields are public and also have accessors, so code may set them either way before
     * saving.
     */
    @Expose
    @SerializedName("description")
    @Column(name = "description")
    public String description;

    @SuppressWarnings("UnusedDeclaration")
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
