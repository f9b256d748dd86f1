package com.quatarex.ssc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
