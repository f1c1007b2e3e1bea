/*
 * Gson target for one dashboard entry. Both fields are boxed Integers, so either is null when its
 * key is absent, and unboxing it then throws.
 */
package com.prisazo.govindadas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * exists 0 hides the tile; newCount is its badge.
 */
public class Dashboard {

    @SerializedName("exists")
    @Expose
    private Integer exists;
    @SerializedName("new_count")
    @Expose
    private Integer newCount;

    public Integer getExists() {
        return exists;
    }

    public Integer getNewCount() {
        return newCount;
    }
}
