/*
 * The top block of comprehensive search results for one game: the game card, a module name and
 * position, a custom link list, a tool list with its count, and strategy articles. Getters use
 * camelCase names while setters keep the underscore field names. Only gameId has a @SerializedName
 * mapping, from game_id; a Gson parse maps every other key directly to its underscore field.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchZhGameTopBean {
    /**
     * Custom entries and tool entries share the CustomListBean type.
     */
    private List<SearchZhGameTopBean.CustomListBean> custom_list;
    @SerializedName("game_id")
    private int gameId;
    private HomeGameCardBean game_info;
    private List<GameDetailStrategyBean.LmDataBean.DataListBean> info_list;
    private String module_name;
    private int position;
    private List<SearchZhGameTopBean.CustomListBean> tool_list;
    /**
     * tool_num is stored on its own and is not derived from the size of tool_list, so the two can
     * disagree.
     */
    private int tool_num;

    public List<SearchZhGameTopBean.CustomListBean> getCustomList() {
        return custom_list;
    }

    public void setCustom_list(List<SearchZhGameTopBean.CustomListBean> custom_list) {
        this.custom_list = custom_list;
    }

    public int getGameId() {
        return gameId;
    }

    public HomeGameCardBean getGameInfo() {
        return game_info;
    }

    public void setGame_info(HomeGameCardBean game_info) {
        this.game_info = game_info;
    }

    public List<GameDetailStrategyBean.LmDataBean.DataListBean> getInfoList() {
        return info_list;
    }

    public void setInfo_list(List<GameDetailStrategyBean.LmDataBean.DataListBean> info_list) {
        this.info_list = info_list;
    }

    public String getModuleName() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public int getPosition() {
        return position;
    }

    public List<SearchZhGameTopBean.CustomListBean> getToolList() {
        return tool_list;
    }

    public void setTool_list(List<SearchZhGameTopBean.CustomListBean> tool_list) {
        this.tool_list = tool_list;
    }

    public int getToolNum() {
        return tool_num;
    }

    public void setTool_num(int tool_num) {
        this.tool_num = tool_num;
    }

    /**
     * A link entry with a name, a title, an integer jump type, and an associated id and url. The
     * jump type values are not defined here, and the class only exposes getters.
     */
    public static class CustomListBean {
        private int jump_assoc_id;
        private String jump_assoc_url;
        private int jump_type;
        private String name;
        private String title;

        public int getJump_assoc_id() {
            return jump_assoc_id;
        }

        public String getJump_assoc_url() {
            return jump_assoc_url;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
