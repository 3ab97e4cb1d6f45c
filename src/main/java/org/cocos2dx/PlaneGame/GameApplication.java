/*
 * An Application subclass that only runs the default onCreate.
 */
package org.cocos2dx.PlaneGame;

import android.app.Application;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
