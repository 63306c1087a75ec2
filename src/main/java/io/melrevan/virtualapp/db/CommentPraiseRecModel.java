/*
 * ActiveAndroid model for the commentPraise table, recording a user's like state on a comment
 * within a game, plus a timestamp. Saving and querying come from the inherited Model methods.
 */
package io.melrevan.virtualapp.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.Model;

@Table(name = "commentPraise")
public class CommentPraiseRecModel extends Model {
        @Column(name = "uid")
        private String uid;//用户id

        @Column(name = "praise")
        private String praise;//点赞状态

        @Column(name = "time")
        private long time;//点赞或取消点赞时的时间戳

        /**
         * The game id is kept as a String column, even though other tables in this package store
         * gameId as an int.
         */
        @Column(name = "game_id")
        private String game_id;

        /**
         * No unique constraint is set here, unlike archive_id in ArchivePraiseModel. Repeated
         * saves for the same comment can therefore create several rows.
         */
        @Column(name = "comment_id")
        private String comment_id;


        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id){
            this.comment_id= comment_id;
        }

    /**
     * The accessors use the snake_case column names as their method names.
     */
    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id){
        this.game_id= game_id;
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
