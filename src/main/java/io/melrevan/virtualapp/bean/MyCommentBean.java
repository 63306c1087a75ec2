/*
 * One comment with its content, post time, and good and totalcomment values kept as Strings, plus
 * a nested GameBean with the game's name and logo.
 */
package io.melrevan.virtualapp.bean;

public class MyCommentBean {
    private String content;
    private GameBean game;
    private String good;
    private String posttime;
    private String totalcomment;
    /**
     * Local selection state: false on each new instance and changed only by setChecked.
     */
    private boolean checked;

    public String getContent() {
        return content;
    }

    public GameBean getGame() {
        return game;
    }

    public String getGood() {
        return good;
    }

    public String getPosttime() {
        return posttime;
    }

    public String getTotalcomment() {
        return totalcomment;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class GameBean {
        private String gameName;
        private String llLogo;

        public String getGameName() {
            return gameName;
        }

        public String getLlLogo() {
            return llLogo;
        }
    }
}
