/*
 * Forwards each lifecycle, intent, result and back-key event of the activity to the GMCoreManager
 * singleton. Init is called in onCreate, which runs before the other forwarded callbacks, so the
 * manager has the activity before any of them arrive. Each override calls the superclass first and
 * then the manager. The back key is the only event consumed here rather than passed on.
 */
package com.prilevio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.prilevio.core.GMCoreManager;

/**
 * The host's part, as a game does it: the activity forwards its events to GMCoreManager.
 */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GMCoreManager.getInstance().init(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        GMCoreManager.getInstance().onAttachedToWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GMCoreManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GMCoreManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GMCoreManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GMCoreManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GMCoreManager.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GMCoreManager.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GMCoreManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GMCoreManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super keeps the back key from the activity's default
        // handling, so the core's onKeyDown decides what happens; it receives no key code or
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GMCoreManager.getInstance().onKeyDown();
            return true;
        }
        // Every other key gets the activity's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
