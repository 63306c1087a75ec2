/*
 * ActiveAndroid model for the recordVideoModel table, with one row per recorded video. The row
 * holds the game's id, package and name and the video's path, size, duration and timestamps. Every
 * column is a String, so any numeric meaning is up to the callers. Saving and querying come from
 * the inherited Model methods.
 */
package io.melrevan.virtualapp.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.Model;

/**
 * No id column is named, so the Model default id column is used. No column has a unique
 * constraint.
 */
@Table(name = "recordVideoModel")
public class RecordVideoModel extends Model {
        @Column(name = "gameId")
        private String gameId;

        @Column(name = "packageName")
        private String packageName;

        @Column(name = "gameName")
        private String gameName;

        /**
         * The timestamp is stored as text. An SQL ORDER BY on this column compares characters, so
         * "900" sorts after "1000".
         */
        @Column(name = "timestamp")
        private String timestamp;

        @Column(name = "videoPath")
        private String videoPath;

        /**
         * The size is text, so any comparison or sum must parse it first. An unparsable or null
         * value has to be handled by the caller.
         */
        @Column(name = "videoSize")
        private String videoSize;

        /**
         * The duration is also text. Sorting by it has the same character-order issue as
         * timestamp.
         */
        @Column(name = "videoDuration")
        private String videoDuration;

        /**
         * This column is kept separately from timestamp. The two are not kept in sync by this
         * class.
         */
        @Column(name = "recordTimeFormat")
        private String recordTimeFormat;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId){
            this.gameId= gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName){
            this.gameName= gameName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName){
            this.packageName= packageName;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp){
            this.timestamp= timestamp;
        }

        public String getRecordTimeFormat() {
            return recordTimeFormat;
        }

        public void setRecordTimeFormat(String recordTimeFormat){
            this.recordTimeFormat= recordTimeFormat;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration){
            this.videoDuration= videoDuration;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath){
            this.videoPath= videoPath;
        }

        public String getVideoSize() {
            return videoSize;
        }

        public void setVideoSize(String videoSize){
            this.videoSize= videoSize;
        }
}
