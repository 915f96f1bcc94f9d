package dorveLio;

import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A splash screen goes for 5 sec and then continues to the main menu
 */

public class SplashScreen extends FullCanvas {
  private coco_rescueMIDlet midlet = null;
  private MenuCanvas menu = null;
    private Timer timer = null;
    Image background;
  
    private SoundManager soundPlayer = null;

  public SplashScreen (coco_rescueMIDlet _midlet) {
    midlet = _midlet;
    soundPlayer = new SoundManager(midlet);
      // The menu is built here so both the timer and key paths show the same instance.
      menu = new MenuCanvas(Messages.localize(14), 3, midlet);
        
        try {
            background =  Image.createImage("/DorveLio.png"); 
             
        } catch (Exception ex) {           
        }           
        startTimer();
  }

  protected void paint(Graphics g) {
    g.setColor(0x9999ff);    // clear background
    g.fillRect(0, 0, getWidth(), getHeight());
    // The background is null if the image failed to load.
    g.drawImage(background, 0, 0, Graphics.TOP|Graphics.LEFT);     
  }
  
    protected void keyPressed(int keyCode) {
    // Cancelling first keeps the pending task from switching screens a second time after a key
    // press.
    // A second key before the switch finds the timer already gone.
    if (timer != null)
      timer.cancel();
    timer = null;
    soundPlayer = null;
    midlet.showScreen(menu);
  }
  
    private void startTimer() {
        soundPlayer.playIntro();
    TimerTask introTask = new TimerTask() {
      public void run () {
        soundPlayer = null;
        midlet.showScreen(menu);
        // Its one task done, the timer ends its thread.
        timer.cancel();
      }
    };
    timer = new Timer();
    // If no key is pressed, the menu appears after 5000 ms, on the timer thread.
    timer.schedule (introTask, 5000);
  }
  
}
