/*
 * Turns two 16-bit motor intensities into one vibration strength for an input device's vibrator,
 * on Android versions below 12 only.
 */
package com.bz.bzcloudlibrary.dialog;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.InputDevice;

import com.briteto.common.util.LogUtil;

public class RumbleHelper {
    // 注意.8位振动电机没有左右区分， 只能控制振动强度.  所以这里采用加权系数的方法同时控制左右振动电机的强度.
    public static void rumble(InputDevice device ,short lowFreqMotor, short highFreqMotor) {
        // From API 31 nothing happens, and a null device is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && null != device) {
            rumbleSingle(device.getVibrator(), lowFreqMotor, highFreqMotor);
        }
    }
    @SuppressLint("MissingPermission")
    private static void rumbleSingle(Vibrator vibrator,short lowFreqMotor, short highFreqMotor) {
        //仅仅取高八位有效数字
        short lowFreqMotorMSB = (short)((lowFreqMotor >> 8) & 0xFF);
        short highFreqMotorMSB = (short)((highFreqMotor >> 8) & 0xFF);
        // Weighted sum capped at 255. For example, low 0x8000 gives an MSB of 128 and high 0xFFFF
        // gives 255, so 102.4 + 84.15 truncates to 186. Two maxima give 288, which is capped to
        // 255.
        int duration = Math.min(0xFF, (int)(lowFreqMotorMSB * 0.80 + highFreqMotorMSB * 0.33));
        Log.d("TAG","rumbleSingleVibrator lowFreqMotorMSB:"+lowFreqMotorMSB+" highFreqMotorMSB:"+highFreqMotorMSB);
        // A strength of 0 stops any running vibration instead of starting a new one.
        if (duration == 0) {
            vibrator.cancel();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 60-second one-shot at amplitude 1–255 acts as continuous rumble until a later call
            // replaces or cancels it.
            vibrator.vibrate(VibrationEffect.createOneShot(60000, duration),new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build());
            LogUtil.d(" vibrator.vibrate");
        }else {
            //无法直接设置强度，用20ms周期的开关模式按比例模拟强度
            int motorOn = (int)(duration/(double)255 * 20);
            int motorOff = 20 - motorOn;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
                vibrator.vibrate(new long[] {0, motorOn, motorOff}, 0, attrs);
            } else {
                vibrator.vibrate(new long[] {0, motorOn, motorOff}, 0);
            }
        }
    }
}
