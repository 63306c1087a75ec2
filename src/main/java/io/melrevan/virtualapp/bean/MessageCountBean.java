/*
 * Keeps nine int counters. getTotalMsgCount adds six of them and caps the result at 99, and
 * clearMsgCount zeroes exactly those six, so the total reads 0 right after clearing. The three
 * counters collection_good_count, comment_good_count and save_good_count are left out of both the
 * sum and the reset.
 */
package io.melrevan.virtualapp.bean;

public class MessageCountBean {

    private int collection_good_count;
    private int comment_good_count;
    private int comment_reply_count;
    private int feedback_reply_count;
    private int game_dynamics_count;
    private int good_count;
    private int save_good_count;
    private int system_count;
    private int user_msg_count;

    /**
     * Leaves the three counters outside the total unchanged; a caller that wants them zeroed must
     * use their setters.
     */
    public void clearMsgCount(){
        good_count = 0;
        comment_reply_count = 0;
        user_msg_count = 0;
        feedback_reply_count = 0;
        system_count = 0;
        game_dynamics_count = 0;
    }

    public int getCollection_good_count() {
        return collection_good_count;
    }

    public int getComment_good_count() {
        return comment_good_count;
    }

    public int getComment_reply_count() {
        return comment_reply_count;
    }

    public int getFeedback_reply_count() {
        return feedback_reply_count;
    }

    public int getGame_dynamics_count() {
        return game_dynamics_count;
    }

    public int getGood_count() {
        return good_count;
    }

    public int getSave_good_count() {
        return save_good_count;
    }

    public int getSystem_count() {
        return system_count;
    }

    public int getTotalMsgCount(){
        // Example: good_count 60 plus system_count 50 gives 110, which is capped to 99; a sum of
        // 42 is returned as is.
        int num = good_count + comment_reply_count + user_msg_count + feedback_reply_count + system_count + game_dynamics_count;
        // Only sums of 100 or more are capped. A negative sum, whether from negative counts or
        // from int overflow, passes through unchanged.
        if(num >=100){
            num = 99;
        }
        return num;
    }

    public int getUser_msg_count() {
        return user_msg_count;
    }

    public void setCollection_good_count(int collection_good_count) {
        this.collection_good_count = collection_good_count;
    }

    public void setComment_good_count(int comment_good_count) {
        this.comment_good_count = comment_good_count;
    }

    public void setComment_reply_count(int comment_reply_count) {
        this.comment_reply_count = comment_reply_count;
    }

    public void setFeedback_reply_count(int feedback_reply_count) {
        this.feedback_reply_count = feedback_reply_count;
    }

    public void setGame_dynamics_count(int game_dynamics_count) {
        this.game_dynamics_count = game_dynamics_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public void setSave_good_count(int save_good_count) {
        this.save_good_count = save_good_count;
    }

    public void setSystem_count(int system_count) {
        this.system_count = system_count;
    }

    public void setUser_msg_count(int user_msg_count) {
        this.user_msg_count = user_msg_count;
    }
}
