// Plain stand-in for the Unity engine's UnityPlayer: an empty FrameLayout with no engine.
// Every UnitySendMessage call is kept in sentMessages; lifecycle calls only record state.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** Test hook: every UnitySendMessage call as {gameObject, method, message}, in call order. */
    public static final List<String[]> sentMessages =
            Collections.synchronizedList(new ArrayList<String[]>());

    /** Test hook: the most recently constructed player. */
    public static volatile UnityPlayer lastInstance;

    // Recorded lifecycle state (read by tests).
    public boolean paused;
    public boolean quit;
    public boolean windowFocus;
    public Configuration lastConfiguration;

    public UnityPlayer(Activity activity) {
        super(activity);
        lastInstance = this;
    }

    /**
     * Only records the call; Unity delivers the message to that method of the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[] {gameObject, method, message});
    }

    /** The player's view (the player itself). */
    public View getView() {
        return this;
    }

    /**
     * Only sets a flag; Unity's player pauses the engine here.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** The real engine ends the process here; the stand-in only records the call. */
    public void quit() {
        quit = true;
    }

    public void windowFocusChanged(boolean hasFocus) {
        windowFocus = hasFocus;
    }

    public void configurationChanged(Configuration newConfig) {
        lastConfiguration = newConfig;
    }
}
