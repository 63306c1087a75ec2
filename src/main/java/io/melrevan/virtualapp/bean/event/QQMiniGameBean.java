package io.melrevan.virtualapp.bean.event;

/**
 * A QQ mini game module (game_gqm) with its display style; Appinfo is one of its games.
 */
public class QQMiniGameBean {
    private Integer style;

    public Integer getStyle() {
        return style;
    }

    public static class Appinfo {
        private String llLogo;
        private String name;
        private String score;

        public String getLlLogo() {
            return llLogo;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }
    }
}
