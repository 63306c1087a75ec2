/*
 * ActiveAndroid model, one row per archive, recording a user's like state and when it last
 * changed. Each field maps to a named column of the archivePraise table. Saving and querying come
 * from the inherited Model methods.
 */
package io.melrevan.virtualapp.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.Model;

/**
 * No id column is named here, so the Model default id column is used.
 */
@Table(name = "archivePraise")
public class ArchivePraiseModel extends Model {
        @Column(name = "uid")
        private String uid;//用户id

        /**
         * Stored as a String rather than a boolean. Callers must agree on which strings mean liked
         * and unliked.
         */
        @Column(name = "praise")
        private String praise;//点赞状态

        @Column(name = "time")
        private long time;//点赞或取消点赞时的时间戳

        /**
         * The unique constraint allows at most one row per archive id, whatever uid it was saved
         * under.
         */
        @Column(name = "archive_id",unique = true)//存档id
        private String archiveId;


        public String getArchiveId() {
            return archiveId;
        }

        public void setArchiveId(String archiveId){
            this.archiveId= archiveId;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise){
            this.praise= praise;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time){
            this.time= time;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid){
            this.uid= uid;
        }


}
