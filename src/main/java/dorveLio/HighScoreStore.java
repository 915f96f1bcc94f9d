/*
 * Keeps the high-score table in a record store, one record per rank, each record a UTF label
 * followed by an int score. An empty store is seeded with defaults on construction. getRank finds
 * where a score would place, and insertScore pushes lower entries down one record before writing
 * the new one. Every read and write swallows store and I/O errors.
 */
package dorveLio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HighScoreStore {
  private RecordStore store;

  public HighScoreStore() {
    try {
      store = RecordStore.openRecordStore("COCO_HIGHSCORE", true);

      // Record ids in a fresh store start at 1, so the first seeded entry, 50, becomes rank 1 and
      // the rest follow in descending order.
      if (store.getNumRecords() == 0) {
        // no high score info
        for (int i = 0; i <5; i ++){
          addScore(new ScoreEntry(50,"laser"));
          addScore(new ScoreEntry(40,"DJ"));
          addScore(new ScoreEntry(30,"super"));
          addScore(new ScoreEntry(20,"mario"));
          addScore(new ScoreEntry(10,"zzz"));
        }
      }
    } catch (RecordStoreException e) {}
  }
  /**
   * Returns the first rank whose stored score the given score meets or beats, else 0. With 50, 40,
   * 30, 20, 10 stored, 35 gets rank 3, 40 ties into rank 2 and 5 gets 0.
   */
  public int getRank( int score ) {
    for( int i = 1; i <= 5; ++i ) {
      if( score >= getScore(i).score ) return i;
    }

    return 0;
  }
  /**
   * Expects a rank from 1 to 5. Working upward from the bottom, each record from rank+1 to 5 takes
   * the entry above it, so the old rank-5 entry is dropped; for rank 3, record 5 gets 4, then 4
   * gets 3, then 3 gets the new entry. Going bottom-up copies each record before it is
   * overwritten.
   */
  public void insertScore( int rank, ScoreEntry newscore ) {
    for( int i = 5; i > rank; --i ) {
      ScoreEntry entry = getScore( i );
      entry.label = getScore( i - 1 ).label;
      entry.score = getScore( i - 1 ).score;
      try {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeUTF(entry.label);
        dos.writeInt(entry.score);
        dos.close();
        byte [] b = baos.toByteArray();
        store.setRecord(i, b, 0, b.length);
      } catch (IOException e) {} catch( RecordStoreException recordStoreException ) {}
    }
    ScoreEntry entry = getScore(rank);
    entry.score = newscore.score;
    entry.label = newscore.label;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      dos.writeUTF(entry.label);
      dos.writeInt(entry.score);
      dos.close();
      byte [] b = baos.toByteArray();
      store.setRecord(rank, b, 0, b.length);
    } catch (IOException e) {} catch( RecordStoreException recordStoreException ) {}
  }
  public void addScore(ScoreEntry score ) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    try {
      dos.writeUTF(score.label);
      dos.writeInt(score.score);
      dos.close();

      byte [] b = baos.toByteArray();
      store.addRecord(b, 0, b.length);
    } catch (IOException e) {} catch( RecordStoreException recordStoreException ) {}

  }


  /**
   * On any failure the entry comes back as its no-arg constructor left it.
   */
  public ScoreEntry getScore (int num ){
    ScoreEntry score = new ScoreEntry();
    try {
      byte [] b = store.getRecord(num);
      DataInputStream dis =
              new DataInputStream (new ByteArrayInputStream(b));
      score.label = dis.readUTF();
      score.score = dis.readInt();
      dis.close();
    } catch (IOException e) {} catch( RecordStoreException recordStoreException ) {}
    return score;
  }
}
