package com.fenvezo.polyunion.view;

public class NativeAdsResponse {
}
