package org.cocos2dx.PlaneGame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
