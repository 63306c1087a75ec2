/*
 * Holds one forum post and its replies, on top of the fields inherited from DetailBaseCommentBean.
 * The outer bean carries topic, follow and stick flags, a linked game, attachment strings and a
 * list of DetailCommentReplayListBean replies. Each reply is an inner object with its own author,
 * text and parent-reply data. Both classes are Serializable with fixed serialVersionUIDs. Many
 * setters return this so several can be chained, while others return void.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单个论坛详情页
 */
public class DetailGameCommentBean extends DetailBaseCommentBean implements Serializable {

    /**
     * Fixed so serialized forms keep matching this class; changing it makes earlier serialized
     * instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -7130646428217269183L;

    private String topic_icon;
    private String topic_name;
    private int is_follow;
    private int is_stick;
    private HomeGameBean game;
    private List<String> attachment;
    private String bbs_uid;
    private String reason;
    private String identifier;
    /**
     * Held by reference: getList returns this list directly and setList stores the caller's list,
     * so later edits on either side are shared. It stays null until set.
     */
    private List<DetailCommentReplayListBean> list;

    public List<String> getAttachment() {
        return attachment;
    }

    public String getBbs_uid() {
        return bbs_uid;
    }

    public HomeGameBean getGame() {
        return game;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_stick() {
        return is_stick;
    }

    public List<DetailCommentReplayListBean> getList() {
        return list;
    }

    public String getReason() {
        return reason;
    }

    public String getTopic_icon() {
        return topic_icon;
    }

    public String getTopic_name() {
        return topic_name;
    }

    /**
     * Returns this for chaining, for example setAttachment(a).setGame(g).setTopic_name(n). Setters
     * that return void, such as setBbs_uid, must come last in a chain or stand alone.
     */
    public DetailGameCommentBean setAttachment(List<String> attachment) {
        this.attachment = attachment;
        return this;
    }

    public void setBbs_uid(String bbs_uid) {
        this.bbs_uid = bbs_uid;
    }

    public DetailGameCommentBean setGame(HomeGameBean game) {
        this.game = game;
        return this;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_stick(int is_stick) {
        this.is_stick = is_stick;
    }

    public DetailGameCommentBean setList(List<DetailCommentReplayListBean> list) {
        this.list = list;
        return this;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public DetailGameCommentBean setTopic_icon(String topic_icon) {
        this.topic_icon = topic_icon;
        return this;
    }

    public DetailGameCommentBean setTopic_name(String topic_name) {
        this.topic_name = topic_name;
        return this;
    }

    /**
     * A non-static inner class, so each reply holds a reference to an enclosing
     * DetailGameCommentBean that Java serialization writes out with it. Code outside this class
     * must create one through an outer instance, as outer.new DetailCommentReplayListBean().
     */
    public class DetailCommentReplayListBean implements Serializable {

        /**
         * Separate from the outer class's value, because each Serializable class needs its own.
         * Changing it breaks reading earlier serialized replies.
         */
        private static final long serialVersionUID = -790218853536768424L;

        /**
         * isofficial and parent_isofficial are kept as ints; this class attaches no meaning to
         * their values and passes them through unchanged.
         */
        private int isofficial;
        private int parent_isofficial;
        private int member_status;
        private String id;
        private String content;
        private String name;
        private String icon;
        private String bbs_uid;
        private String bbs_parent_uid;
        private String parent_name;
        private String posttime;
        private String address;
        /**
         * good and bad are stored as Strings rather than counts, so any arithmetic on them needs
         * parsing by the caller.
         */
        private String good;
        private String bad;
        private String metal_name;
        private String phone_model;
        /**
         * This is filled from the calromex_uid key. Its accessors are spelled getShanWanuid and
         * setCalroMexUid.
         */
        private String calromex_uid;
        private String www_parent_uid;
        private String game_duration_text;
        private String night_time_msg;
        private String feats_msg;

        /**
         * Held by reference like the outer lists; null until setNewattachment is called or
         * deserialized data supplies it.
         */
        private List<NewAttachment> newattachment;

        private String create_time;

        private String up_tag;

        public String getAddress() {
            return address;
        }

        public String getBad() {
            return bad;
        }

        public String getBbs_parent_uid() {
            return bbs_parent_uid;
        }

        public String getBbs_uid() {
            return bbs_uid;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFeats_msg() {
            return feats_msg;
        }

        public String getGameDurationText() {
            return game_duration_text;
        }

        public String getGood() {
            return good;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public int getIsofficial() {
            return isofficial;
        }

        /**
         * member_status has no setter here, so only a deserializer that writes fields directly can
         * set it.
         */
        public int getMemberStatus() {
            return member_status;
        }

        public String getMetal_name() {
            return metal_name;
        }

        public String getName() {
            return name;
        }

        public List<NewAttachment> getNewattachment() {
            return newattachment;
        }

        public String getNight_time_msg() {
            return night_time_msg;
        }

        public String getParentName() {
            return parent_name;
        }

        public int getParent_isofficial() {
            return parent_isofficial;
        }

        /**
         * Pairs with setPhone_model; the getter and setter spell the name differently, so search
         * both forms.
         */
        public String getPhoneModel() {
            return phone_model;
        }

        public String getPosttime() {
            return posttime;
        }

        public String getShanWanuid() {
            return calromex_uid;
        }

        public String getUp_tag() {
            return up_tag;
        }

        public String getWww_parent_uid() {
            return www_parent_uid;
        }

        public DetailCommentReplayListBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public DetailCommentReplayListBean setBad(String bad) {
            this.bad = bad;
            return this;
        }

        public DetailCommentReplayListBean setBbs_parent_uid(String bbs_parent_uid) {
            this.bbs_parent_uid = bbs_parent_uid;
            return this;
        }

        public DetailCommentReplayListBean setBbs_uid(String bbs_uid) {
            this.bbs_uid = bbs_uid;
            return this;
        }

        public DetailCommentReplayListBean setContent(String content) {
            this.content = content;
            return this;
        }

        public DetailCommentReplayListBean setCreate_time(String create_time) {
            this.create_time = create_time;
            return this;
        }

        public DetailCommentReplayListBean setFeats_msg(String feats_msg) {
            this.feats_msg = feats_msg;
            return this;
        }

        /**
         * Returns void, unlike most setters in this class, so it cannot sit in the middle of a
         * chain. The same holds for setIcon, setMetal_name, setNewattachment, setNight_time_msg
         * and setUp_tag.
         */
        public void setGame_duration_text(String game_duration_text) {
            this.game_duration_text = game_duration_text;
        }

        public DetailCommentReplayListBean setGood(String good) {
            this.good = good;
            return this;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public DetailCommentReplayListBean setId(String id) {
            this.id = id;
            return this;
        }

        public DetailCommentReplayListBean setIsofficial(int isofficial) {
            this.isofficial = isofficial;
            return this;
        }


        public void setMetal_name(String metal_name) {
            this.metal_name = metal_name;
        }

        public DetailCommentReplayListBean setName(String name) {
            this.name = name;
            return this;
        }

        public void setNewattachment(List<NewAttachment> newattachment) {
            this.newattachment = newattachment;
        }

        public void setNight_time_msg(String night_time_msg) {
            this.night_time_msg = night_time_msg;
        }

        /**
         * Writes parent_isofficial, which is read back with getParent_isofficial.
         */
        public DetailCommentReplayListBean setParentIsOfficial(int parentIsOfficial) {
            this.parent_isofficial = parentIsOfficial;
            return this;
        }

        public DetailCommentReplayListBean setParentName(String parent_name) {
            this.parent_name = parent_name;
            return this;
        }

        public DetailCommentReplayListBean setPhone_model(String phone_model) {
            this.phone_model = phone_model;
            return this;
        }

        public DetailCommentReplayListBean setPosttime(String posttime) {
            this.posttime = posttime;
            return this;
        }

        /**
         * The parameter is named www_uid, but it only writes calromex_uid. www_parent_uid is a
         * separate field set by setWwwParentUid.
         */
        public DetailCommentReplayListBean setCalroMexUid(String www_uid) {
            this.calromex_uid = www_uid;
            return this;
        }

        public void setUp_tag(String up_tag) {
            this.up_tag = up_tag;
        }

        public DetailCommentReplayListBean setWwwParentUid(String www_parent_uid) {
            this.www_parent_uid = www_parent_uid;
            return this;
        }

    }

}
