package com.elbelio.aircon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
