package com.fenvezo.polyunion;

import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeAdsResponse;

import java.util.ArrayList;
import java.util.List;

/** Cached native ads of one slot at one price: the request they answered, its tags, and the groups of ads. */
public class ResponseGroups {
    private final AdRequestConfig config;
    private final List<String> tags;
    private final List<List<NativeAdsResponse>> responseGroups = new ArrayList<>();

    public ResponseGroups(AdRequestConfig config, List<String> tags) {
        this.config = config;
        this.tags = tags;
    }

    public AdRequestConfig getConfig() {
        return config;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<List<NativeAdsResponse>> getResponseGroups() {
        return responseGroups;
    }

    public void addResponseGroup(List<NativeAdsResponse> responses) {
        responseGroups.add(responses);
    }
}
