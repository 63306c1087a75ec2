/*
 * Describes a game's strategy data as nested classes: LmDataBean is a column with a title, an int
 * type, an optional lmId, a list of DataListBean entries and a list of TagListBean tags. Entries
 * carry author, time, image, video url and jump fields; tags carry a name, ids, a type and a check
 * flag. Everything is read through getters except a tag's lmId, check and type, which have
 * setters.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields of its own; only its nested classes hold data.
 */
public class GameDetailStrategyBean {

    public static class LmDataBean {
        private List<DataListBean> dataList;
        /**
         * Integer rather than int, so a column with no lmId reads as null, not 0; unboxing that
         * null into an int would throw.
         */
        private Integer lmId;
        private List<GameDetailStrategyBean.LmDataBean.TagListBean> tagList;
        private String title;
        private int type;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public Integer getLmId() {
            return lmId;
        }

        public List<GameDetailStrategyBean.LmDataBean.TagListBean> getTagList() {
            return tagList;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        /**
         * One entry of a column; jumpType, jumpAssocId and jumpAssocUrl together form its jump
         * target, and lmId is a nullable Integer like the column's.
         */
        public static class DataListBean {
            private String author;
            private String createTime;
            private String gameId;
            private String id;
            private String img;
            private String imgName;
            private int jumpAssocId;
            private String jumpAssocUrl;
            private int jumpType;
            private Integer lmId;
            private int strategyType;
            private String title;
            private String videoUrl;

            public String getAuthor() {
                return author;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getGameId() {
                return gameId;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getImgName() {
                return imgName;
            }

            public int getJumpAssocId() {
                return jumpAssocId;
            }

            public String getJumpAssocUrl() {
                return jumpAssocUrl;
            }

            public int getJumpType() {
                return jumpType;
            }

            public Integer getLmId() {
                return lmId;
            }

            public int getStrategyType() {
                return strategyType;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }

        /**
         * The only Serializable class in this file, so a tag can be serialized on its own; its
         * fields are all String, Integer, int or boolean.
         */
        public static class TagListBean implements Serializable {
            private String name;
            private Integer lmId;
            private int tagId;
            /**
             * False on each new tag and changed only through setCheck.
             */
            private boolean check;
            private int type;

            public String getName() {
                return name;
            }

            public Integer getLmId() {
                return lmId;
            }

            /**
             * Lets a tag take a column's lmId after parsing; passing null clears it.
             */
            public void setLmId(Integer lmId) {
                this.lmId = lmId;
            }

            public int getTagId() {
                return tagId;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
