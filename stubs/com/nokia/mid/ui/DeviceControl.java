/*
 * Stand-in for the Nokia UI API's DeviceControl, which no registry serves: the phone's lights and
 * vibrator, which this stand-in leaves alone.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights( int light, int level) {
    }

    public static void flashLights( long duration) {
    }

    /**
     * Does nothing here. Nokia's vibrates.
     */
    public static void startVibra( int frequency, long duration) {
    }
}
