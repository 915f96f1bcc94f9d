package dorveLio;

/**
 * Score entry with a label
 */
public class ScoreEntry {

    public int score;
    public String label;

    /**
     * Constructor that creates an empty entry
     */
    public ScoreEntry() {
    }
    /*
     * Constructor that creates a filled out entry, having set all the fields
     * @param myScore the score
     * @param myLabel the label of the score
     */
    public ScoreEntry( int myScore, String myLabel) {
        label = myLabel;
        score = myScore;
    }
}
