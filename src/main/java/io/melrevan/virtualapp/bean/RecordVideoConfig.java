/*
 * Settings for the record-and-share video feature: the Douyin and Kuaishou accounts and app ids, a
 * rule text, the share-platform value and a nested activity description. Every field is a string
 * returned by its getter with no conversion, so a reader gets null for anything that was never
 * filled.
 */
package io.melrevan.virtualapp.bean;

public class RecordVideoConfig {
    private RecordVideoConfig.RecordActivityBean recordActivity;
    private String recordDouyinAccount;
    private String recordDyAppId;
    private String recordKuaishouAccount;
    private String recordKwaiAppId;
    private String recordRule;
    private String recordSharePlatform;

    public RecordVideoConfig.RecordActivityBean getRecordActivity() {
        return recordActivity;
    }

    public String getRecordDouyinAccount() {
        return recordDouyinAccount;
    }

    public String getRecordDyAppId() {
        return recordDyAppId;
    }

    public String getRecordKuaishouAccount() {
        return recordKuaishouAccount;
    }

    public String getRecordKwaiAppId() {
        return recordKwaiAppId;
    }

    public String getRecordRule() {
        return recordRule;
    }

    public String getRecordSharePlatform() {
        return recordSharePlatform;
    }

    /**
     * The activity attached to recording: a type, a name, content text, an H5 page url, and a
     * phrase with a separate display form. None of these values are validated here.
     */
    public static class RecordActivityBean {
        private String actType;
        private String content;
        private String h5Url;
        private String name;
        private String phrase;
        private String phraseShow;

        public String getActType() {
            return actType;
        }

        public String getContent() {
            return content;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getName() {
            return name;
        }

        public String getPhrase() {
            return phrase;
        }

        public String getPhraseShow() {
            return phraseShow;
        }
    }
}
