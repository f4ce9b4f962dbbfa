package com.prilevio.example;

import android.app.Application;
import android.content.res.Configuration;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays one session of a game under Robolectric and prints the log. The application
 * is GMApplication, created from the manifest under the package name given by -Dapp.package.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() {
        // What the application logged while it was created, then everything as it comes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("D/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("== " + application.getClass().getName() + " as " + application.getPackageName());

        System.out.println("== the activity starts");
        ActivityController<ExampleActivity> game = Robolectric.buildActivity(ExampleActivity.class).setup();
        System.out.println("== the game goes to the background");
        game.pause().stop();
        System.out.println("== the game comes back");
        game.restart().resume();
        System.out.println("== the back key");
        game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("== low memory, trim memory, configuration change");
        application.onLowMemory();
        application.onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
        Configuration landscape = new Configuration(application.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        application.onConfigurationChanged(landscape);
        System.out.println("== the activity finishes");
        game.get().finish();
        game.pause().stop().destroy();
    }
}
