/*
 * Carries a game session's launch settings between Android components as a Parcelable. Callers
 * fill it through setters, and writeToParcel flattens it into a Parcel. CREATOR rebuilds it
 * through the protected Parcel constructor, which reads the fields back in exactly the order they
 * were written. Many fields start with defaults, and a device model is taken from the platform at
 * construction.
 */
package com.bz.bzcloudlibrary.entity.zjrx;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.bz.bzcloudlibrary.entity.DefinitionConfBean;
import com.bz.bzcloudlibrary.entity.WaitTime;

import java.util.ArrayList;

public class GamePara implements Parcelable {

    /**
     * title has no default, so it is null until set. writeString and readString carry that null
     * through a parcel unchanged.
     */
    private String title;
    private String game_key = "";
    /**
     * Field initializers run in both constructors, but the Parcel constructor then overwrites
     * every field. So these defaults (7, 1, 0) only survive for objects built with GamePara().
     */
    private int display_grade = 7;
    private int queue_grade = 1;
    private int able_queue = 0;
    private String gs_name = "";
    private String save_time = "";
    private String room_name = "";
    private String start_resolution ="";
    private int record_game_time = 0;
    /**
     * Filled from Build.MODEL when the object is created, so it names the device that built the
     * object. After unparcelling it holds whatever the sender wrote.
     */
    private String model_name = Build.MODEL;
    private String sc_id = "";
    /**
     * Kept as a string, with a default of "0" rather than null.
     */
    private String hangup_time = "0";
    private String handle_sc_id = "";
    private String handle_device;
    private int input_mode;
    private String room_key = "";
    /**
     * Created once and never reassigned. setHang and the Parcel constructor both fill this same
     * list instead of replacing it, so it is never null.
     */
    private ArrayList<WaitTime> hang = new ArrayList<>();
    private int enable_restart = 1;
    private int controllMode;
    private int show_keyboard;
    private int support_archive;
    private String save_from;
    private int keyboard_id;
    private int handles_id;
    private int op_mode;
    private String support_option;
    private int is_show_strategy;
    private String loadingUrl;
    private int userState;
    private int screenModel;
    /**
     * Written with writeParcelable and read back with its own class loader. The value must
     * therefore be Parcelable or null.
     */
    private DefinitionConfBean definitionConfBean;
    private String mod_path;

    public GamePara() {
    }

    public int getAble_queue() {
        return able_queue;
    }

    public int getControllMode() {
        return controllMode;
    }

    public DefinitionConfBean getDefinitionConfBean() {
        return definitionConfBean;
    }

    public int getDisplay_grade() {
        return display_grade;
    }

    public int getEnable_restart() {
        return enable_restart;
    }

    public String getGame_key() {
        return game_key;
    }

    public String getGs_name() {
        return gs_name;
    }

    public String getHandle_device() {
        return handle_device;
    }

    public String getHandle_sc_id() {
        return handle_sc_id;
    }

    public int getHandles_id() {
        return handles_id;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in this
     * object and in any later parcel.
     */
    public ArrayList<WaitTime> getHang() {
        return hang;
    }

    public String getHangup_time() {
        return hangup_time;
    }

    public int getInput_mode() {
        return input_mode;
    }

    public int getIs_show_strategy() {
        return is_show_strategy;
    }

    public int getKeyboard_id() {
        return keyboard_id;
    }

    public String getLoadingUrl() {
        return loadingUrl;
    }

    public String getMod_path() {
        return mod_path;
    }

    public String getModel_name() {
        return model_name;
    }

    public int getOp_mode() {
        return op_mode;
    }

    public int getQueue_grade() {
        return queue_grade;
    }

    public int getRecord_game_time() {
        return record_game_time;
    }

    public String getRoom_key() {
        return room_key;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getSave_from() {
        return save_from;
    }

    public String getSave_time() {
        return save_time;
    }

    public String getSc_id() {
        return sc_id;
    }

    public int getScreenModel() {
        return screenModel;
    }

    public int getShow_keyboard() {
        return show_keyboard;
    }

    public String getStart_resolution() {
        return start_resolution;
    }

    public int getSupport_archive() {
        return support_archive;
    }

    public String getSupport_option() {
        return support_option;
    }

    public String getTitle() {
        return title;
    }

    public int getUserState() {
        return userState;
    }

    public void setAble_queue(int able_queue) {
        this.able_queue = able_queue;
    }

    public void setControllMode(int controllMode) {
        this.controllMode = controllMode;
    }

    public void setDefinitionConfBean(DefinitionConfBean definitionConfBean) {
        this.definitionConfBean = definitionConfBean;
    }

    public void setDisplay_grade(int display_grade) {
        this.display_grade = display_grade;
    }

    public void setEnable_restart(int enable_restart) {
        this.enable_restart = enable_restart;
    }

    public void setGame_key(String game_key) {
        this.game_key = game_key;
    }

    public void setGs_name(String gs_name) {
        this.gs_name = gs_name;
    }

    public void setHandle_device(String handle_device) {
        this.handle_device = handle_device;
    }

    public void setHandle_sc_id(String handle_sc_id) {
        this.handle_sc_id = handle_sc_id;
    }

    public void setHandles_id(int handles_id) {
        this.handles_id = handles_id;
    }

    /**
     * Appends instead of replacing. Calling setHang([a]) and then setHang([b]) leaves [a, b].
     * Passing null throws a NullPointerException from addAll.
     */
    public void setHang(ArrayList<WaitTime> hang) {
        this.hang.addAll(hang);
    }

    public void setHangup_time(String hangup_time) {
        this.hangup_time = hangup_time;
    }

    public void setInput_mode(int input_mode) {
        this.input_mode = input_mode;
    }

    public void setIs_show_strategy(int is_show_strategy) {
        this.is_show_strategy = is_show_strategy;
    }

    public void setKeyboard_id(int keyboard_id) {
        this.keyboard_id = keyboard_id;
    }

    public void setLoadingUrl(String loadingUrl) {
        this.loadingUrl = loadingUrl;
    }

    public void setMod_path(String mod_path) {
        this.mod_path = mod_path;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setOp_mode(int op_mode) {
        this.op_mode = op_mode;
    }

    public void setQueue_grade(int queue_grade) {
        this.queue_grade = queue_grade;
    }

    public void setRecord_game_time(int record_game_time) {
        this.record_game_time = record_game_time;
    }

    public void setRoom_key(String room_key) {
        this.room_key = room_key;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setSave_from(String save_from) {
        this.save_from = save_from;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    /**
     * The parameter name differs from the field, but the value is stored in screenModel unchanged.
     */
    public void setScreenModel(int full_screen) {
        this.screenModel = full_screen;
    }

    public void setShow_keyboard(int show_keyboard) {
        this.show_keyboard = show_keyboard;
    }

    public void setStart_resolution(String start_resolution) {
        this.start_resolution = start_resolution;
    }

    /**
     * Stores into support_option, although its name lacks the underscore that the getter
     * getSupport_option has.
     */
    public void setSupportOption(String is_switch_op) {
        this.support_option = is_switch_op;
    }

    public void setSupport_archive(int support_archive) {
        this.support_archive = support_archive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.game_key);
        dest.writeInt(this.display_grade);
        dest.writeInt(this.queue_grade);
        dest.writeInt(this.able_queue);
        dest.writeString(this.gs_name);
        dest.writeString(this.save_time);
        dest.writeString(this.room_name);
        dest.writeString(this.start_resolution);
        dest.writeInt(this.record_game_time);
        dest.writeString(this.model_name);
        dest.writeString(this.sc_id);
        dest.writeString(this.hangup_time);
        dest.writeString(this.handle_sc_id);
        dest.writeString(this.handle_device);
        dest.writeInt(this.input_mode);
        dest.writeInt(this.enable_restart);
        dest.writeString(this.room_key);
        dest.writeInt(this.controllMode);
        dest.writeInt(this.show_keyboard);
        dest.writeInt(this.support_archive);
        dest.writeString(this.save_from);
        dest.writeInt(this.keyboard_id);
        dest.writeInt(this.handles_id);
        dest.writeInt(this.op_mode);
        dest.writeString(this.support_option);
        // Writes the list size followed by each WaitTime. The matching readTypedList must use
        // WaitTime.CREATOR.
        dest.writeTypedList(this.hang);
        dest.writeInt(this.is_show_strategy);
        dest.writeString(this.loadingUrl);
        dest.writeInt(this.userState);
        dest.writeInt(this.screenModel);
        // The caller's flags are passed on, so nested writing follows the same write rules as this
        // object.
        dest.writeParcelable(this.definitionConfBean, flags);
        dest.writeString(this.mod_path);
    }

    /**
     * Mirrors writeToParcel step for step. Each readInt or readString consumes the next value in
     * the parcel, so this order is what keeps fields matched to their values.
     */
    protected GamePara(Parcel in) {
        this.title = in.readString();
        this.game_key = in.readString();
        this.display_grade = in.readInt();
        this.queue_grade = in.readInt();
        this.able_queue = in.readInt();
        this.gs_name = in.readString();
        this.save_time = in.readString();
        this.room_name = in.readString();
        this.start_resolution = in.readString();
        this.record_game_time = in.readInt();
        this.model_name = in.readString();
        this.sc_id = in.readString();
        this.hangup_time = in.readString();
        this.handle_sc_id = in.readString();
        this.handle_device = in.readString();
        this.input_mode = in.readInt();
        this.enable_restart = in.readInt();
        this.room_key = in.readString();
        this.controllMode = in.readInt();
        this.show_keyboard = in.readInt();
        this.support_archive = in.readInt();
        this.save_from = in.readString();
        this.keyboard_id = in.readInt();
        this.handles_id = in.readInt();
        this.op_mode = in.readInt();
        this.support_option = in.readString();
        // Makes the list already created by the field initializer hold the parcel's entries,
        // instead of assigning a new list. This keeps hang non-null.
        in.readTypedList(this.hang, WaitTime.CREATOR);
        this.is_show_strategy = in.readInt();
        this.loadingUrl = in.readString();
        this.userState = in.readInt();
        this.screenModel = in.readInt();
        // The class loader lets the parcel find DefinitionConfBean's CREATOR. A null written by
        // the sender comes back as null.
        this.definitionConfBean = in.readParcelable(DefinitionConfBean.class.getClassLoader());
        this.mod_path = in.readString();
    }

    /**
     * Required by the Parcelable contract: the framework uses it to turn a Parcel back into a
     * GamePara, or to allocate arrays of them.
     */
    public static final Creator<GamePara> CREATOR = new Creator<GamePara>() {
        @Override
        public GamePara createFromParcel(Parcel source) {
            return new GamePara(source);
        }

        @Override
        public GamePara[] newArray(int size) {
            // Returns an array of nulls of the requested size. The framework fills the elements
            // itself.
            return new GamePara[size];
        }
    };
}
