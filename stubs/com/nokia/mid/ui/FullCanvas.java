/*
 * Stand-in for the Nokia UI API's FullCanvas, which no registry serves: a Canvas that fills the
 * whole screen, and the soft key and End key codes that the game reads.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    public static final int KEY_SOFTKEY1 = -6;
    public static final int KEY_SOFTKEY2 = -7;
    public static final int KEY_END = -11;

    /**
     * Unlike Nokia's FullCanvas, commands can still be added.
     */
    protected FullCanvas() {
        setFullScreenMode( true);
    }
}
