/*
 * A plain holder filled in one call by setTsLibChapterItem and read through its getters by
 * ExpandableListAdapter. kelasId is stored but has no getter.
 */
package daldenex.matematikasd.lib;

/**
 * One sub-chapter row of the chapter list.
 */
public class tslibListChapterItem {
    private String kelasId;
    private String babId;
    private String subBabId;
    private String title;
    private String desc;
    private String skor;
    private int imageId;

    /**
     * skor is display text, not a number. imageId must be a drawable resource id, because the
     * adapter passes it to setImageResource.
     */
    public void setTsLibChapterItem(String kelasId_, String babId_, String subBabId_, String title_,
                                    String desc_, String skor_, int imageId_) {
        kelasId = kelasId_;
        babId = babId_;
        subBabId = subBabId_;
        title = title_;
        desc = desc_;
        skor = skor_;
        imageId = imageId_;
    }

    public String getBabId() { return babId; }

    public String getSubBabId() { return subBabId; }

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public String getSkor() { return skor; }

    public int getImageId() { return imageId; }
}
