/*
 * A custom on-screen keyboard view that turns key taps into key-down and key-up events and hands
 * them to WhaleCloud.getInstance().sendKeyBoardStatus. initViews inflates a letter panel, a number
 * panel and a symbol panel into this FrameLayout, and makes this view the click listener for the
 * keys, so presses meet in onClick. onClick vibrates, then matches the clicked id to one action: a
 * panel switch, a relabel, or a call to sendKey, sendShiftKey or sendCtrlKey. Those senders space
 * their events with pauseBetweenKeys. The close key is the one key wired from outside, through
 * setViewClickListener.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.briteto.jyengine.WhaleCloud;

import java.util.ArrayList;
import java.util.List;

public class InputKeyboardView extends FrameLayout implements View.OnClickListener {
    /**
     * Starts false, and only the change_china_us branch of onClick flips it. It only picks the
     * label shown on changeChinaUs; no key code depends on it.
     */
    private boolean isChinese;
    private View rootView;
    private View keyboard;
    /**
     * Filled in a to z order by initViews and read only by the caps_lock branch, which relabels
     * every view in it. It does not decide which code a letter key sends.
     */
    private List<TextView> letterViews = new ArrayList<>();
    /**
     * Kept as fields because onClick rewrites the labels of changeChinaUs and capsLock. closeBar
     * is kept so setViewClickListener can attach the caller's listener after construction.
     */
    private TextView changeChinaUs, capsLock, closeBar;
    /**
     * Together with keyboard and symbolKeyboard, one of three sibling panels. Each panel-switch
     * branch in onClick sets one of them VISIBLE and the other two GONE.
     */
    private View numKeyboard;
    private View symbolKeyboard;

    /**
     * Set only in initViews, so it stays null for a view built with a style constructor. vibrate
     * checks for null before using it.
     */
    private Vibrator vibrator;
    /**
     * This constructor and the AttributeSet constructor, which LayoutInflater uses when this view
     * is declared in XML, inflate the layout and wire the keys. The constructors that take a style
     * leave every child field null.
     */
    public InputKeyboardView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public InputKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public InputKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InputKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    private void vibrate() {
        // Feedback runs only when SharedPrefUtils.vibrationOn is set and on API 23 or later.
        // vibrator is checked because getSystemService may return null.
        if(SharedPrefUtils.vibrationOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (vibrator != null)
                vibrator.vibrate(50);
        }
    }
    /**
     * inflate(layout, this) attaches the layout to this FrameLayout and returns this same view as
     * its root. So rootView is this view, and every findViewById below searches the inflated
     * children. The method must run once per instance; a second call would inflate a second copy
     * and add the letter views to letterViews again.
     */
    private void initViews(Context context) {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        rootView = LayoutInflater.from(context).inflate(R.layout.keyboardlayout, this);
        keyboard = rootView.findViewById(R.id.keyboard);
        // The panel itself gets this listener, but onClick has no branch for R.id.keyboard. A tap
        // on the panel background therefore only triggers vibrate.
        keyboard.setOnClickListener(this);
        rootView.findViewById(R.id.num_0).setOnClickListener(this);
        rootView.findViewById(R.id.num_1).setOnClickListener(this);
        rootView.findViewById(R.id.num_2).setOnClickListener(this);
        rootView.findViewById(R.id.num_3).setOnClickListener(this);
        rootView.findViewById(R.id.num_4).setOnClickListener(this);
        rootView.findViewById(R.id.num_5).setOnClickListener(this);
        rootView.findViewById(R.id.num_6).setOnClickListener(this);
        rootView.findViewById(R.id.num_7).setOnClickListener(this);
        rootView.findViewById(R.id.num_8).setOnClickListener(this);
        rootView.findViewById(R.id.num_9).setOnClickListener(this);

        // The letter views are looked up once and used twice: they are added to letterViews for
        // relabelling, and given this listener near the end of the method.
        TextView char_a = (TextView) rootView.findViewById(R.id.char_a);
        TextView char_b = (TextView) rootView.findViewById(R.id.char_b);
        TextView char_c = (TextView) rootView.findViewById(R.id.char_c);
        TextView char_d = (TextView) rootView.findViewById(R.id.char_d);
        TextView char_e = (TextView) rootView.findViewById(R.id.char_e);
        TextView char_f = (TextView) rootView.findViewById(R.id.char_f);
        TextView char_g = (TextView) rootView.findViewById(R.id.char_g);
        TextView char_h = (TextView) rootView.findViewById(R.id.char_h);
        TextView char_i = (TextView) rootView.findViewById(R.id.char_i);
        TextView char_j = (TextView) rootView.findViewById(R.id.char_j);
        TextView char_k = (TextView) rootView.findViewById(R.id.char_k);
        TextView char_l = (TextView) rootView.findViewById(R.id.char_l);
        TextView char_m = (TextView) rootView.findViewById(R.id.char_m);
        TextView char_n = (TextView) rootView.findViewById(R.id.char_n);
        TextView char_o = (TextView) rootView.findViewById(R.id.char_o);
        TextView char_p = (TextView) rootView.findViewById(R.id.char_p);
        TextView char_q = (TextView) rootView.findViewById(R.id.char_q);
        TextView char_r = (TextView) rootView.findViewById(R.id.char_r);
        TextView char_s = (TextView) rootView.findViewById(R.id.char_s);
        TextView char_t = (TextView) rootView.findViewById(R.id.char_t);
        TextView char_u = (TextView) rootView.findViewById(R.id.char_u);
        TextView char_v = (TextView) rootView.findViewById(R.id.char_v);
        TextView char_w = (TextView) rootView.findViewById(R.id.char_w);
        TextView char_x = (TextView) rootView.findViewById(R.id.char_x);
        TextView char_y = (TextView) rootView.findViewById(R.id.char_y);
        TextView char_z = (TextView) rootView.findViewById(R.id.char_z);

        letterViews.add(char_a);
        letterViews.add(char_b);
        letterViews.add(char_c);
        letterViews.add(char_d);
        letterViews.add(char_e);
        letterViews.add(char_f);
        letterViews.add(char_g);
        letterViews.add(char_h);
        letterViews.add(char_i);
        letterViews.add(char_j);
        letterViews.add(char_k);
        letterViews.add(char_l);
        letterViews.add(char_m);
        letterViews.add(char_n);
        letterViews.add(char_o);
        letterViews.add(char_p);

        letterViews.add(char_q);
        letterViews.add(char_r);
        letterViews.add(char_s);
        letterViews.add(char_t);
        letterViews.add(char_u);
        letterViews.add(char_v);
        letterViews.add(char_w);
        letterViews.add(char_x);
        letterViews.add(char_y);
        letterViews.add(char_z);
        // The casts to TextView assume these ids are TextViews in the layout. onClick calls
        // setText on them.
        changeChinaUs = (TextView) rootView.findViewById(R.id.change_china_us);
        changeChinaUs.setOnClickListener(this);
        capsLock = (TextView) rootView.findViewById(R.id.caps_lock);
        capsLock.setOnClickListener(this);
        rootView.findViewById(R.id.char_num_keyboard).setOnClickListener(this);
        rootView.findViewById(R.id.key_spacebar).setOnClickListener(this);
        rootView.findViewById(R.id.char_juhao).setOnClickListener(this);
        rootView.findViewById(R.id.char_at).setOnClickListener(this);
        rootView.findViewById(R.id.char_symbol).setOnClickListener(this);
        rootView.findViewById(R.id.enter_bar).setOnClickListener(this);
        rootView.findViewById(R.id.delete_bar).setOnClickListener(this);
        rootView.findViewById(R.id.page_up).setOnClickListener(this);
        rootView.findViewById(R.id.page_down).setOnClickListener(this);
        // Unlike the keys around it, closeBar gets no listener here. It stays inert until
        // setViewClickListener supplies one.
        closeBar = rootView.findViewById(R.id.close_bar);

        // The number panel repeats the digit, at, symbol, enter and delete keys under its own ids.
        // onClick matches these together with the letter-panel ids, so both send the same codes.
        numKeyboard = rootView.findViewById(R.id.num_keyboard);
        rootView.findViewById(R.id.num_keyboard_0).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_1).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_2).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_3).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_4).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_5).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_6).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_7).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_8).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_9).setOnClickListener(this);
        rootView.findViewById(R.id.jianhao).setOnClickListener(this);
        rootView.findViewById(R.id.jiahao).setOnClickListener(this);
        rootView.findViewById(R.id.chenghao).setOnClickListener(this);
        rootView.findViewById(R.id.chuhao).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_char_symbol).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_point).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_back).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_enter).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_char_at).setOnClickListener(this);
        rootView.findViewById(R.id.num_keyboard_delete_bar).setOnClickListener(this);

        // Some symbol-panel keys share a branch in onClick with keys on the other panels: char_at,
        // enter, delete, back, jiahao and jianhao. The rest have a branch of their own.
        symbolKeyboard = rootView.findViewById(R.id.symbol_keyboard);
        rootView.findViewById(R.id.symbol_keyboard_shangdunhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_bolanghao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_gantanhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_jingzihao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_meiyuan).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_baifenhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_mifuhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_delete).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_qiefuhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_xinghao).setOnClickListener(this);

        rootView.findViewById(R.id.symbol_keyboard_left_xiaokuohao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_right_xiaokuohao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_xiahenggang).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_jianhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_denghao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_jiahao).setOnClickListener(this);

        rootView.findViewById(R.id.symbol_keyboard_back).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_left_dakuohao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_right_dakuohao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_right_zhongkuohao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_left_zhongkuohao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_fenhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_maohao).setOnClickListener(this);

        rootView.findViewById(R.id.symbol_keyboard_xiegang).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_shuxian).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_wenhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_char_at).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_douhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_danyinhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_shuangyinhao).setOnClickListener(this);

        rootView.findViewById(R.id.symbol_keyboard_xiaoyuhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_dayuhao).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_fanxiegang).setOnClickListener(this);
        rootView.findViewById(R.id.symbol_keyboard_enter).setOnClickListener(this);

        char_a.setOnClickListener(this);
        char_b.setOnClickListener(this);
        char_c.setOnClickListener(this);
        char_d.setOnClickListener(this);
        char_e.setOnClickListener(this);
        char_f.setOnClickListener(this);
        char_g.setOnClickListener(this);
        char_h.setOnClickListener(this);
        char_i.setOnClickListener(this);
        char_j.setOnClickListener(this);
        char_k.setOnClickListener(this);
        char_l.setOnClickListener(this);
        char_m.setOnClickListener(this);
        char_n.setOnClickListener(this);
        char_o.setOnClickListener(this);
        char_p.setOnClickListener(this);
        char_q.setOnClickListener(this);
        char_r.setOnClickListener(this);
        char_s.setOnClickListener(this);
        char_t.setOnClickListener(this);
        char_u.setOnClickListener(this);
        char_v.setOnClickListener(this);
        char_w.setOnClickListener(this);
        char_x.setOnClickListener(this);
        char_y.setOnClickListener(this);
        char_z.setOnClickListener(this);
    }


    /**
     * 与 Ctrl (17) 组合发送
     * @param key Virtual key codes
     */
    private void sendCtrlKey(int key) {
        // Trace with key 32: the sends carry [down 17], then [down 17, down 32], then [down 17, up
        // 32], then [up 17]. The modifier is pressed first and released last, so the key is never
        // seen without the modifier held. The same list object is reused for every send.
        int[] keyCombinations = {17, key};
        ArrayList<KeyEvent> keyEventList = new ArrayList<>();
        for (int i = 0; i < keyCombinations.length; i++) {
            keyEventList.add(new KeyEvent(KeyEvent.ACTION_DOWN, keyCombinations[i]));
            WhaleCloud.getInstance().sendKeyBoardStatus(keyEventList);
            pauseBetweenKeys();
        }

        // Walking the indices downward lets remove(i) drop the last element each time. At i = 1 it
        // removes down(key) and puts up(key) in its place, leaving down(modifier) in front. At i =
        // 0 the list is reduced to just up(modifier). The trailing remove keeps the list one
        // shorter for the next pass.
        for (int i = keyCombinations.length - 1; i >= 0; i--) {
            keyEventList.remove(i);
            keyEventList.add(new KeyEvent(KeyEvent.ACTION_UP, keyCombinations[i]));
            WhaleCloud.getInstance().sendKeyBoardStatus(keyEventList);
            pauseBetweenKeys();
            keyEventList.remove(i);
        }
    }
    /**
     * @param key Virtual key codes
     */
    private void sendKey(int key) {
        // The returned time is not used. The two KeyEvents get their timestamps from the
        // KeyEvent(action, code) constructor.
        SystemClock.uptimeMillis();
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN,key);
        // A single-key press sends single KeyEvent objects, not a list as the modifier senders do.
        // Down and up are separated by one 20 ms pause.
        WhaleCloud.getInstance().sendKeyBoardStatus(keyEventDown);

        pauseBetweenKeys();

        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP,key);
        WhaleCloud.getInstance().sendKeyBoardStatus(keyEventUp);

    }
    /**
     * 与 Shift (16) 组合发送
     * @param key Virtual key codes
     */
    private void sendShiftKey(int key) {
        // Built the same way as sendCtrlKey, with 16 in place of 17. The four sends are [down 16],
        // [down 16, down key], [down 16, up key] and [up 16], with a pause after each. A change to
        // the ordering logic in one method likely belongs in the other too.
        int[] keyCombinations = {16, key};
        ArrayList<KeyEvent> keyEventList = new ArrayList<>();

        for (int i = 0; i < keyCombinations.length; i++) {
            keyEventList.add(new KeyEvent(KeyEvent.ACTION_DOWN, keyCombinations[i]));
            WhaleCloud.getInstance().sendKeyBoardStatus(keyEventList);
            pauseBetweenKeys();
        }

        for (int i = keyCombinations.length - 1; i >= 0; i--) {
            keyEventList.remove(i);
            keyEventList.add(new KeyEvent(KeyEvent.ACTION_UP, keyCombinations[i]));
            WhaleCloud.getInstance().sendKeyBoardStatus(keyEventList);
            pauseBetweenKeys();
            keyEventList.remove(i);
        }
    }

    /**
     * 每两个按键之间的暂停时间
     */
    private void pauseBetweenKeys() {
        try {
            // Sleeps the calling thread. onClick runs on the thread that dispatches clicks, so
            // each press blocks it for the whole sequence: 20 ms for sendKey, and 4 × 20 = 80 ms
            // for a Shift or Ctrl combination.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt ends the pause early, and the sequence goes on sending the remaining
            // events.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Runs before any id match, so every click handled here vibrates, including panel switches
        // and the panel background.
        vibrate();
        // The two digit rows share codes. Digit n on either panel sends 96 + n, so num_0 and
        // num_keyboard_0 send 96, and num_9 sends 105.
        if (v.getId() == R.id.num_0 || v.getId() == R.id.num_keyboard_0) {
            sendKey(96);
        }else if (v.getId() == R.id.num_1 || v.getId() == R.id.num_keyboard_1) {
            sendKey(97);
        }else if (v.getId() == R.id.num_2 || v.getId() == R.id.num_keyboard_2) {
            sendKey(98);
        }else if (v.getId() == R.id.num_3 || v.getId() == R.id.num_keyboard_3) {
            sendKey(99);
        }else if (v.getId() == R.id.num_4 || v.getId() == R.id.num_keyboard_4) {
            sendKey(100);
        }else if (v.getId() == R.id.num_5 || v.getId() == R.id.num_keyboard_5) {
            sendKey(101);
        }else if (v.getId() == R.id.num_6 || v.getId() == R.id.num_keyboard_6) {
            sendKey(102);
        }else if (v.getId() == R.id.num_7 || v.getId() == R.id.num_keyboard_7) {
            sendKey(103);
        }else if (v.getId() == R.id.num_8 || v.getId() == R.id.num_keyboard_8) {
            sendKey(104);
        }else if (v.getId() == R.id.num_9 || v.getId() == R.id.num_keyboard_9) {
            sendKey(105);
        }else if (v.getId() == R.id.char_a) {
            sendKey(65);
        }else if (v.getId() == R.id.char_b) {
            sendKey(66);
        }else if (v.getId() == R.id.char_c) {
            sendKey(67);
        }else if (v.getId() == R.id.char_d) {
            sendKey(68);
        }else if (v.getId() == R.id.char_e) {
            sendKey(69);
        }else if (v.getId() == R.id.char_f) {
            sendKey(70);
        }else if (v.getId() == R.id.char_g) {
            sendKey(71);
        }else if (v.getId() == R.id.char_h) {
            sendKey(72);
        }else if (v.getId() == R.id.char_i) {
            sendKey(73);
        }else if (v.getId() == R.id.char_j) {
            sendKey(74);
        }else if (v.getId() == R.id.char_k) {
            sendKey(75);
        }else if (v.getId() == R.id.char_l) {
            sendKey(76);
        }else if (v.getId() == R.id.char_m) {
            sendKey(77);
        }else if (v.getId() == R.id.char_n) {
            sendKey(78);
        }else if (v.getId() == R.id.char_o) {
            sendKey(79);
        }else if (v.getId() == R.id.char_p) {
            sendKey(80);
        }else if (v.getId() == R.id.char_q) {
            sendKey(81);
        }else if (v.getId() == R.id.char_r) {
            sendKey(82);
        }else if (v.getId() == R.id.char_s) {
            sendKey(83);
        }else if (v.getId() == R.id.char_t) {
            sendKey(84);
        }else if (v.getId() == R.id.char_u) {
            sendKey(85);
        }else if (v.getId() == R.id.char_v) {
            sendKey(86);
        }else if (v.getId() == R.id.char_w) {
            sendKey(87);
        }else if (v.getId() == R.id.char_x) {
            sendKey(88);
        }else if (v.getId() == R.id.char_y) {
            sendKey(89);
        }else if (v.getId() == R.id.char_z) {
            sendKey(90);
        }else if (v.getId() == R.id.change_china_us) {//中英文切换
            // Reuses code 32, the spacebar's code, but wraps it in Ctrl, so the modifier alone
            // tells this apart from a space.
            sendCtrlKey(32);
            // The local flag is toggled after the send with no feedback from WhaleCloud. It starts
            // false, so the first tap shows "中文" and the second shows "英文".
            isChinese = !isChinese;
            changeChinaUs.setText(isChinese ? "中文" : "英文");
        }else if (v.getId() == R.id.caps_lock) {//切换大小写
            // Each label is tested on its own: a label equal to its lower-case form becomes upper
            // case, and any other becomes lower case. For example, "a" becomes "A", and then "A"
            // becomes "a" on the next tap. capsLock is rewritten on every pass, so its final text
            // follows the last view in the list, char_z.
            for (TextView letterView :
                    letterViews) {
                String letterStr = letterView.getText().toString();
                if (letterStr.equals(letterStr.toLowerCase())) {
                    letterView.setText(letterStr.toUpperCase());
                    capsLock.setText("大写");
                } else {
                    letterView.setText(letterStr.toLowerCase());
                    capsLock.setText("小写");
                }
            }
            // The relabelling is local only. Code 20 is what is sent, and the letter branches keep
            // sending the same codes whatever the labels say.
            sendKey(20);
        }else if (v.getId() == R.id.char_num_keyboard) {//显示数字键盘
            // Panel switches send no key event. They only change which of the three panels is
            // visible.
            keyboard.setVisibility(GONE);
            numKeyboard.setVisibility(VISIBLE);
            symbolKeyboard.setVisibility(GONE);
        }else if (v.getId() == R.id.key_spacebar) {
            sendKey(32);//空格
        }else if (v.getId() == R.id.char_juhao) {
            sendKey(190);//句号
        }else if (v.getId() == R.id.char_at|| v.getId() == R.id.num_keyboard_char_at || v.getId() == R.id.symbol_keyboard_char_at) {
            // Shared by the at key on all three panels. The same Shift + 50 sequence is sent from
            // whichever panel is showing.
            sendShiftKey(50);//@
        }else if (v.getId() == R.id.char_symbol || v.getId() == R.id.num_keyboard_char_symbol) {//显示符号键盘
            keyboard.setVisibility(GONE);
            numKeyboard.setVisibility(GONE);
            symbolKeyboard.setVisibility(VISIBLE);
        }else if (v.getId() == R.id.enter_bar || v.getId() == R.id.symbol_keyboard_enter || v.getId() == R.id.num_keyboard_enter) {
            sendKey(13);//回车
        }else if (v.getId() == R.id.delete_bar || v.getId() == R.id.num_keyboard_delete_bar || v.getId() == R.id.symbol_keyboard_delete) {
            sendKey(8);//删除
        }else if (v.getId() == R.id.num_keyboard_point) {
            sendKey(110);//小数点
        }else if (v.getId() == R.id.jiahao || v.getId() == R.id.symbol_keyboard_jiahao) {
            sendKey(107);//加号
        } else if (v.getId() == R.id.jianhao || v.getId() == R.id.symbol_keyboard_jianhao) {
            sendKey(109);//减号
        } else if (v.getId() == R.id.chenghao) {
            sendKey(106);//乘号
        } else if (v.getId() == R.id.chuhao) {
            sendKey(111);//除号
        } else if (v.getId() == R.id.num_keyboard_back || v.getId() == R.id.symbol_keyboard_back) {
            // Both back keys restore the letter panel and hide the other two, whichever panel they
            // were pressed on.
            keyboard.setVisibility(VISIBLE);
            numKeyboard.setVisibility(GONE);
            symbolKeyboard.setVisibility(GONE);//返回字符键盘
        }else if (v.getId() == R.id.symbol_keyboard_xiegang) {
            // Several symbol pairs share one code and differ only in the Shift wrapper. For
            // example, fenhao sends 186 alone and maohao sends Shift + 186; code 191 is used here
            // plain and by wenhao with Shift.
            sendKey(191);//斜杠/
        }else if (v.getId() == R.id.symbol_keyboard_xinghao) {
            sendShiftKey(56);//星号*
        }else if (v.getId() == R.id.symbol_keyboard_shangdunhao) {
            sendKey(192);//上顿号`
        }else if (v.getId() == R.id.symbol_keyboard_bolanghao) {
            // Same code as shangdunhao above, with Shift added.
            sendShiftKey(192);//波浪号~
        }else if (v.getId() == R.id.symbol_keyboard_gantanhao) {
            sendShiftKey(49);//感叹号！
        }else if (v.getId() == R.id.symbol_keyboard_jingzihao) {
            sendShiftKey(51);//井字号#
        }else if (v.getId() == R.id.symbol_keyboard_meiyuan) {
            sendShiftKey(52);//美元$
        }else if (v.getId() == R.id.symbol_keyboard_baifenhao) {
            sendShiftKey(53);//百分号%
        }else if (v.getId() == R.id.symbol_keyboard_mifuhao) {
            sendShiftKey(54);//幂符号^
        }else if (v.getId() == R.id.symbol_keyboard_wenhao) {
            sendShiftKey(191);//问号？
        }else if (v.getId() == R.id.symbol_keyboard_shuxian) {
            sendShiftKey(220);//竖线|
        }else if (v.getId() == R.id.symbol_keyboard_qiefuhao) {
            sendShiftKey(55);//且符号&
        }else if (v.getId() == R.id.symbol_keyboard_right_xiaokuohao) {
            sendShiftKey(48);//小括号右）
        }else if (v.getId() == R.id.symbol_keyboard_left_xiaokuohao) {
            sendShiftKey(57);//小括号左（
        }else if (v.getId() == R.id.symbol_keyboard_xiahenggang) {
            sendShiftKey(189);//下横杠_
        }else if (v.getId() == R.id.symbol_keyboard_denghao) {
            // Unlike the branches around it, these three send a plain code, while their
            // Shift-wrapped partners are the dakuohao branches below.
            sendKey(187);//等号=
        }else if (v.getId() == R.id.symbol_keyboard_right_zhongkuohao) {
            sendKey(221);//中括号右]
        }else if (v.getId() == R.id.symbol_keyboard_left_zhongkuohao) {
            sendKey(219);//中括号左[
        }else if (v.getId() == R.id.symbol_keyboard_left_dakuohao) {
            sendShiftKey(219);//左大括号{
        }else if (v.getId() == R.id.symbol_keyboard_right_dakuohao) {
            sendShiftKey(221);//右大括号}
        }else if (v.getId() == R.id.symbol_keyboard_fenhao) {
            sendKey(186);//分号;
        }else if (v.getId() == R.id.symbol_keyboard_maohao) {
            sendShiftKey(186);//冒号：
        }else if (v.getId() == R.id.symbol_keyboard_fanxiegang) {
            sendKey(220);//反斜杠
        }else if (v.getId() == R.id.symbol_keyboard_douhao) {
            sendKey(188);//逗号
        }else if (v.getId() == R.id.symbol_keyboard_danyinhao) {
            sendKey(222);//单引号'
        }else if (v.getId() == R.id.symbol_keyboard_shuangyinhao) {
            // Pairs with danyinhao: code 222 alone or with Shift.
            sendShiftKey(222);//双引号“
        }else if (v.getId() == R.id.symbol_keyboard_xiaoyuhao) {
            sendShiftKey(188);//小于号<
        }else if (v.getId() == R.id.symbol_keyboard_dayuhao) {
            // Code 190 is also the char_juhao key's plain code, so this Shift wrapper is all that
            // separates the two.
            sendShiftKey(190);//大于号>
        }else if (v.getId() == R.id.symbol_keyboard_xiegang) {
            sendKey(191);//斜杠
        }else if (v.getId() == R.id.page_up) {
            // page_up and page_down exist only on the letter panel, and 33 and 34 are sent as
            // single presses with no modifier.
            sendKey(33);//向上翻页
        }else if (v.getId() == R.id.page_down) {
            sendKey(34);//向下翻页
        }
    }

    /**
     * The close key is the one control not routed through onClick, so closing is left to the
     * caller's listener, and passing null removes it. closeBar is set in initViews, so this needs
     * a view built with the Context-only or the AttributeSet constructor.
     */
    public void setViewClickListener(@Nullable OnClickListener listener) {
        closeBar.setOnClickListener(listener);
    }
}
