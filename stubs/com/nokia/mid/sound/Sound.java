/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves: the phone's tone player; this
 * one keeps the tone data and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private byte[] data;

    public Sound( byte[] data, int type) {
        init( data, type);
    }

    public void init( byte[] data, int type) {
        this.data = data;
    }

    /**
     * Silent here. Nokia's Sound plays the tone.
     */
    public void play( int loop) {
    }
}
