package com.prinerel.goldserve;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
