/*
 * Entry point that holds the sound and vibration flags and switches screens for the rest of the
 * game. The constructor loads the flags before building the splash screen, and startApp fetches
 * the Display and shows that splash. The flags are stored as two booleans in record 1 of a record
 * store that loadSettings and saveSettings each open and close around a single read or write.
 * Store and I/O errors are swallowed, leaving the flags as they were.
 */
package dorveLio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class coco_rescueMIDlet extends MIDlet {
  private Display display = null;
  private SplashScreen introScreen;

  public boolean soundEnabled;
  public boolean vibraEnabled;
    RecordStore settingsStore; 

  public void loadSettings(){
    openSettings();
    // Settings live in record 1 as two booleans, sound then vibra.
    readSettings( 1 );
    closeSettings();

  }
  /**
   * Overwrites record 1 with the current field values, so callers set soundEnabled or vibraEnabled
   * first and then save.
   */
  public void saveSettings(){
    openSettings();
    writeSettings(1, soundEnabled, vibraEnabled);
    closeSettings();
  }

  public void openSettings(){
    try{
      // Created on first run; an empty store gets one default record with sound and vibra on,
      // which becomes record 1.
      settingsStore = RecordStore.openRecordStore ("COCO_settings", true);
      if(settingsStore.getNumRecords() == 0)
        addSettingsRecord(true, true);
    }catch(RecordStoreException e){ }
  }
  public void  closeSettings(){
    try{
      settingsStore.closeRecordStore();
    }catch(RecordStoreException e){ }
  }

  /**
   * Byte layout must match readSettings: sound first, then vibra.
   */
  public void addSettingsRecord(boolean sound, boolean vibra){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    try {
      dos.writeBoolean(sound); dos.writeBoolean(vibra);
      dos.close();
      byte [] b = baos.toByteArray();
      settingsStore.addRecord(b,0,b.length);
    }catch(IOException e){}
    catch( RecordStoreException recordStoreException ){}
  }
  /**
   * On failure both flags keep their prior values, which are false if nothing has been read yet.
   */
  public void readSettings (int num){
    try{
      byte [] b = settingsStore.getRecord(num);
      DataInputStream dis =
              new DataInputStream (new ByteArrayInputStream(b));
      soundEnabled= dis.readBoolean();
      vibraEnabled = dis.readBoolean();
      dis.close();
    }catch(IOException e){}
    catch( RecordStoreException recordStoreException ){}
  }
  public void writeSettings(int num, boolean sound, boolean vibra){
    try{
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      dos.writeBoolean(sound);
      dos.writeBoolean(vibra);
      dos.close();
      byte [] b = baos.toByteArray();
      settingsStore.setRecord( num, b, 0, b.length );
    }
    catch( IOException e ) {}
    catch( RecordStoreException recordStoreException ) {}
  }

  public coco_rescueMIDlet() {
    loadSettings();
    introScreen = new SplashScreen(this);
  }

  protected void startApp() throws MIDletStateChangeException {
    // Fetched only once, since startApp can run again after a pause.
    if (display == null) {
      display = Display.getDisplay(this);
    }
    showScreen(introScreen);
  }


  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
  }

  /**
   * Works only after startApp has set display.
   */
  public void showScreen(Displayable d) {
    display.setCurrent(d);
  }
}
