package com.fenvezo.polyunion;

public class AdSdkManager {
}
