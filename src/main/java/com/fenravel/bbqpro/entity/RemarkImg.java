/*
 * Links one picture file name to a History row as a greenDAO entity.
 */
package com.fenravel.bbqpro.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A picture attached to the remark of a History row.
 */
@Entity(generateConstructors = false)
public class RemarkImg {

    @Id(autoincrement = true)
    private Long remarkImgID;
    /**
     * Matches the referencedJoinProperty of History.getRemarkImgs, which loads the rows whose
     * historyID equals that History's id.
     */
    private Long historyID;
    /**
     * A bare file name; RemarkImgAdapter resolves it against its dir with new File(dir, imgName).
     */
    private String imgName;

    public RemarkImg() {
    }

    public RemarkImg(Long historyID, String imgName) {
        this.historyID = historyID;
        this.imgName = imgName;
    }

    public Long getRemarkImgID() {
        return remarkImgID;
    }

    public void setRemarkImgID(Long remarkImgID) {
        this.remarkImgID = remarkImgID;
    }

    public Long getHistoryID() {
        return historyID;
    }

    public void setHistoryID(Long historyID) {
        this.historyID = historyID;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
