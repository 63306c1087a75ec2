/*
 * Groups a COS upload task with two path strings. All three fields are final and set only by the
 * constructor, so a holder cannot be re-pointed after it is created.
 */
package io.melrevan.virtualapp.bean;

import com.tencent.cos.xml.transfer.COSXMLUploadTask;

public class UploadArchiveBean {
    private final COSXMLUploadTask mCOSXMLUploadTask;
    private final String cosPath;
    private final String zipPath;


    public  UploadArchiveBean(COSXMLUploadTask mCOSXMLUploadTask, String cosPath, String zipPath) {
        this.mCOSXMLUploadTask = mCOSXMLUploadTask;
        this.cosPath = cosPath;
        this.zipPath = zipPath;

    }

    public COSXMLUploadTask getCOSXMLUploadTask() {
        return mCOSXMLUploadTask;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getZipPath() {
        return zipPath;
    }

}
