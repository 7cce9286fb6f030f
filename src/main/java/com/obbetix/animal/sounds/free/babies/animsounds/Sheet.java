/*
 * Holds one animal's fact sheet as Gson fills it from JSON, and exposes each value through a
 * read-only getter.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import com.google.gson.annotations.SerializedName;

public class Sheet {
    @SerializedName("description")
    String description;
    @SerializedName("douknow")
    String doYouKnow;
    @SerializedName("gestationperiod")
    String gestationPeriod;
    @SerializedName("id")
    int id;
    @SerializedName("imgurl")
    String imgUrl;
    @SerializedName("lifespan")
    String lifeSpan;
    @SerializedName("mass")
    String mass;
    @SerializedName("name")
    String name;
    @SerializedName("sciname")
    String sciName;
    @SerializedName("tropicallevel")
    String tropicalLevel;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getSciName() {
        return this.sciName;
    }

    public String getGestationPeriod() {
        return this.gestationPeriod;
    }

    public String getLifeSpan() {
        return this.lifeSpan;
    }

    public String getMass() {
        return this.mass;
    }

    public String getTropicalLevel() {
        return this.tropicalLevel;
    }

    public String getDoYouKnow() {
        return this.doYouKnow;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }
}
