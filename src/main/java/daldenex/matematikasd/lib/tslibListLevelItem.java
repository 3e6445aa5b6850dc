/*
 * Holds the two texts of a level row, both already formatted for display by ListAdapterLevel.
 */
package daldenex.matematikasd.lib;

/**
 * One row of the level list.
 */
public class tslibListLevelItem {
    private String level;
    private String skor;

    public void setTslibListLevelItem(String level_, String skor_) {
        level = level_;
        skor = skor_;
    }

    public String getLevel() { return level; }

    public String getSkor() { return skor; }
}
