/*
 * SoundManager loads nine tone clips from resources once and plays them on request. Each play
 * method checks midlet.soundEnabled at the moment it is called, so a change made in the options
 * screen applies at once. vibrate() checks vibraEnabled instead. The constructor also sets the
 * display lights.
 */
package dorveLio;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

import java.io.InputStream;

public class SoundManager {

    private coco_rescueMIDlet midlet;
    private Sound introSound = null;
    private Sound startSound = null;
    private Sound highscoreSound = null;
    private Sound pointsSound = null;
    private Sound throwSound = null;
    private Sound goughtSound = null;
    private Sound gameoverSound = null;
    private Sound levelSound = null;
    private Sound fallSound = null;

    public SoundManager( coco_rescueMIDlet myMIDlet) {

        midlet = myMIDlet;

        // Light 0 is set to level 100, full brightness on the DeviceControl scale.
        DeviceControl.setLights( 0, 100);

        // Each clip loads inside its own try block, so a missing or unreadable resource leaves
        // only that Sound null and the other clips still load.
        try {
            InputStream stream = getClass().getResourceAsStream( "/intro.ott");
            // The buffer size is fixed for each clip. A single read() call fills up to that many
            // bytes, and the whole buffer is handed to Sound.
            byte[] data = new byte[ 68];
            stream.read( data, 0, data.length);
            stream.close();
            introSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            introSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }

        // Loading the start clip follows the same pattern, with a 26-byte buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/start.ott");
            byte[] data = new byte[ 26];
            stream.read( data, 0, data.length);
            stream.close();
            startSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            startSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }

        // The fall clip, played when the coconut lands safely, uses a 24-byte buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/fall.ott");
            byte[] data = new byte[ 24];
            stream.read( data, 0, data.length);
            stream.close();
            fallSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            fallSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }

        // The high-score clip uses a 27-byte buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/highscore.ott");
            byte[] data = new byte[ 27];
            stream.read( data, 0, data.length);
            stream.close();
            highscoreSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            highscoreSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }
        
        // The points clip uses a 17-byte buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/points.ott");
            byte[] data = new byte[ 17];
            stream.read( data, 0, data.length);
            stream.close();
            pointsSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            pointsSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }
        
        // The throw clip is read from /throwt.ott into an 18-byte buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/throwt.ott");
            byte[] data = new byte[ 18];
            stream.read( data, 0, data.length);
            stream.close();
            throwSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            throwSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }
        
        // The gought clip, played by Rope and Monkey when they hit the coconut, uses a 36-byte
        // buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/gought.ott");
            byte[] data = new byte[ 36];
            stream.read( data, 0, data.length);
            stream.close();
            goughtSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            goughtSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }
        
        // The game-over clip uses a 25-byte buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/gameover.ott");
            byte[] data = new byte[ 25];
            stream.read( data, 0, data.length);
            stream.close();
            gameoverSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            gameoverSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }
        
        // The level clip uses a 31-byte buffer.
        try {
            InputStream stream = getClass().getResourceAsStream( "/level.ott");
            byte[] data = new byte[ 31];
            stream.read( data, 0, data.length);
            stream.close();
            levelSound = new Sound(data, Sound.FORMAT_TONE); // init from data
            levelSound.init(data, Sound.FORMAT_TONE);
        } catch ( Exception err) {

        }
    }

    public void playIntro() {
        if ( midlet.soundEnabled) {
            try {
                // A play count of 1 plays the clip once. An IllegalStateException from the player
                // is swallowed, so playback problems never reach the game loop.
                introSound.play(1);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    public void playStart() {
        if ( midlet.soundEnabled) {
            try {
                startSound.play( 1);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    public void playFall() {
        if ( midlet.soundEnabled) {
            try {
                fallSound.play(1);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    public void playHighscore() {
        if ( midlet.soundEnabled) {
            try {
                highscoreSound.play(1);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    public void playThrow() {
        if ( midlet.soundEnabled) {
            try {
                throwSound.play(1);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    /**
     * Called from both Rope.checkHit and Monkey.checkHit after the hero has been stopped.
     */
    public void playGought() {
        if ( midlet.soundEnabled) {
            try {
                goughtSound.play(1);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    public void playGameOver() {
        if ( midlet.soundEnabled) {
            try {
                gameoverSound.play(1);
                // The one-second flash shares the try block with play(), so an
                // IllegalStateException from play() skips the flash. When sound is off, the lights
                // do not flash either.
                DeviceControl.flashLights( 1000);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    public void playLevel() {
        if ( midlet.soundEnabled) {
            try {
                levelSound.play(1);
            } catch ( IllegalStateException ex) {
            }
        }
    }

    /**
     * Vibration is gated by vibraEnabled, not soundEnabled.
     */
    public void vibrate( int duration, int amplitude) {
        if ( midlet.vibraEnabled) {
            try {
                // Both arguments are passed straight through in the order given. Coco calls this
                // with 25 and 50 when the coconut sinks.
                DeviceControl.startVibra( duration, amplitude);
            } catch ( IllegalStateException ex) {
            }
        }
    }

}
