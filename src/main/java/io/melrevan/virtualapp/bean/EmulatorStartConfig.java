/*
 * Carries the settings for one emulator launch: native library path, game file path, package name,
 * core name, game id, four on/off feature flags, a load-slot value and a screen orientation.
 * Builder collects values through chained setters, and build() passes all of them to the single
 * constructor in one call. The class has no setters, so a built config keeps the values it was
 * given. toString renders every field in declaration order.
 */
package io.melrevan.virtualapp.bean;

public class EmulatorStartConfig {
    private final String soFilePath;
    private final String gameFilePath;
    private final String packageName;
    private final String coreName;
    private final String gameId;
    /**
     * The initializer 1 never survives construction, because the only constructor assigns all four
     * flags and screenOrientation from its arguments; defaults that matter live in Builder.
     */
    private int openVoice = 1;
    private int openShock = 1;
    private int openScreenShot = 1;
    private int openArchive = 1;
    /**
     * Final and set only through the constructor; when it comes from Builder it is 0 unless
     * setAuthLoadSlot was called.
     */
    private final int authLoadSlot;
    private int screenOrientation = 1;

    public EmulatorStartConfig(String soFilePath,
                               String gameFilePath,
                               String packageName,
                               String coreName,
                               String gameId,
                               int openVoice,
                               int openShock,
                               int openScreenShot,
                               int openArchive,
                               int authLoadSlot, int screenOrientation) {
        this.soFilePath = soFilePath;
        this.gameFilePath = gameFilePath;
        this.packageName = packageName;
        this.coreName = coreName;
        this.gameId = gameId;
        this.openVoice = openVoice;
        this.openShock = openShock;
        this.openScreenShot = openScreenShot;
        this.openArchive = openArchive;
        this.authLoadSlot = authLoadSlot;
        this.screenOrientation = screenOrientation;
    }

    public int getAuthLoadSlot() {
        return authLoadSlot;
    }

    public String getCoreName() {
        return coreName;
    }

    public String getGameFilePath() {
        return gameFilePath;
    }

    public String getGameId() {
        return gameId;
    }

    public int getOpenArchive() {
        return openArchive;
    }

    public int getOpenScreenShot() {
        return openScreenShot;
    }

    public int getOpenShock() {
        return openShock;
    }

    public int getOpenVoice() {
        return openVoice;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getSoFilePath() {
        return soFilePath;
    }

    /**
     * Wraps string fields in single quotes and prints ints bare, so a null path shows as 'null'
     * inside quotes.
     */
    @Override
    public String toString() {
        return "EmulatorStartConfig{" +
                "soFilePath='" + soFilePath + '\'' +
                ", gameFilePath='" + gameFilePath + '\'' +
                ", packageName='" + packageName + '\'' +
                ", coreName='" + coreName + '\'' +
                ", gameId='" + gameId + '\'' +
                ", openVoice=" + openVoice +
                ", openShock=" + openShock +
                ", openScreenShot=" + openScreenShot +
                ", openArchive=" + openArchive +
                ", authLoadSlot=" + authLoadSlot +
                ", screenOrientation=" + screenOrientation +
                '}';
    }

    /**
     * Each setter stores its value and returns this for chaining; build() does not check anything,
     * so unset strings arrive as null and authLoadSlot as 0. Calling build() twice gives two
     * separate configs with the same values.
     */
    public static class Builder {
        private String soFilePath;
        /**
         * 游戏文件地址
         */
        private String gameFilePath;
        /**
         * 包名
         */
        private String packageName;
        /**
         * 核心名称
         */
        private String coreName;
        /**
         * 游戏id
         */
        private String gameId;
        /**
         * 是否默认打开声音 1打开 0关闭
         */
        private int openVoice = 1;
        /**
         * 是否默认打开震动 1打开 0关闭
         */
        private int openShock = 1;
        /**
         * 是否默认打开截屏 1打开 0关闭
         */
        private int openScreenShot = 1;
        /**
         * 是否默认打开存档管理 1打开 0关闭
         */
        private int openArchive = 1;
        /**
         * Unlike the four flags and the orientation, which default to 1 here, this defaults to 0.
         */
        private int authLoadSlot;
        /**
         * Defaults to 1 when setScreenOrientation is not called; the meaning of the value is left
         * to the consumer.
         */
        private int screenOrientation = 1;

        /**
         * Arguments must follow the constructor's parameter order exactly; six of them are int and
         * five are String, so swapping two of the same type still compiles and silently crosses
         * the values.
         */
        public EmulatorStartConfig build() {
            return new EmulatorStartConfig(
                    soFilePath,
                    gameFilePath,
                    packageName,
                    coreName,
                    gameId,
                    openVoice,
                    openShock,
                    openScreenShot,
                    openArchive,
                    authLoadSlot,
                    screenOrientation);
        }

        public Builder setAuthLoadSlot(int authLoadSlot) {
            this.authLoadSlot = authLoadSlot;
            return this;
        }

        public Builder setCoreName(String coreName) {
            this.coreName = coreName;
            return this;
        }

        public Builder setGameFilePath(String gameFilePath) {
            this.gameFilePath = gameFilePath;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setOpenArchive(int openArchive) {
            this.openArchive = openArchive;
            return this;
        }

        public Builder setOpenScreenShot(int openScreenShot) {
            this.openScreenShot = openScreenShot;
            return this;
        }

        public Builder setOpenShock(int openShock) {
            this.openShock = openShock;
            return this;
        }

        public Builder setOpenVoice(int openVoice) {
            this.openVoice = openVoice;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setSoFilePath(String soFilePath) {
            this.soFilePath = soFilePath;
            return this;
        }
    }
}
