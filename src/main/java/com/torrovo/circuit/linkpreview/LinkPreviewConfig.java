/*
 * Gson fills the fields from the JSON keys "blacklist" and "enabled", and @Keep stops shrinking
 * from stripping or renaming the class; absent keys leave null and false.
 */
package com.torrovo.circuit.linkpreview;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class LinkPreviewConfig {

    @SerializedName("blacklist")
    private List<String> mBlacklist;

    @SerializedName("enabled")
    private boolean mEnabled;

    public List<String> getBlacklist() {
        return mBlacklist;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
