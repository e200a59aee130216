package com.example.TiXingRuanJian403;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
