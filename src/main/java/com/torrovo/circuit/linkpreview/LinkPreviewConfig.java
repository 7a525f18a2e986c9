package com.torrovo.circuit.linkpreview;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.RemoteFieldName;

@Keep
public class LinkPreviewConfig {

    @RemoteFieldName("blacklist")
    private List<String> mBlacklist;

    @RemoteFieldName("enabled")
    private boolean mEnabled;

    public List<String> getBlacklist() {
        return mBlacklist;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
