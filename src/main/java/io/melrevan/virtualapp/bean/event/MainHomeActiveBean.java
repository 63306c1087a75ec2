/*
 * Two home activity slots: a single centre activity and a right-hand group whose list reuses the
 * centre activity type for each item. Each activity carries an id, an image, a title, an integer
 * frequency and a jump target, given by jumpType with an associated id or url. Both classes expose
 * getters only, so null or empty values reach callers unchanged.
 */
package io.melrevan.virtualapp.bean.event;

import java.util.List;

/**
 * Home activities: the dialog activity (CenterActivityBean) and the group of activities the home
 * float rotates through (RightActivityBean).
 */
public class MainHomeActiveBean {
    private MainHomeActiveBean.CenterActivityBean centerActivity;
    private MainHomeActiveBean.RightActivityBean rightActivity;

    public MainHomeActiveBean.CenterActivityBean getCenterActivity() {
        return centerActivity;
    }

    public MainHomeActiveBean.RightActivityBean getRightActivity() {
        return rightActivity;
    }

    public static class CenterActivityBean {
        private int frequency;
        private int id;
        private String img;
        private int jumpAssocId;
        private String jumpAssocUrl;
        private int jumpType;
        private String title;

        public int getFrequency() {
            return frequency;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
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

        public String getTitle() {
            return title;
        }
    }

    /**
     * groupId names the group as a whole while each list item keeps its own id; the list may be
     * null or empty.
     */
    public static class RightActivityBean {
        private int groupId;
        private List<CenterActivityBean> list;

        public int getGroupId() {
            return groupId;
        }

        public List<CenterActivityBean> getList() {
            return list;
        }
    }
}
