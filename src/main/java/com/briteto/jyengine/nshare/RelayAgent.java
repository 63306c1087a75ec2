/*
 * A lazily created singleton holding a Callback type and a private helper that runs one shell
 * command and reports whether it exited with code 0.
 */
package com.briteto.jyengine.nshare;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.share.OutputProcessor;

import java.io.DataOutputStream;

//文件共享配置
public class RelayAgent {
    public static volatile RelayAgent sInstance;
    public interface Callback {
        void onEvent(int eventCode, String msg, Object args);

    }
    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static RelayAgent get() {
        if (sInstance == null) {
            synchronized (RelayAgent.class) {
                if (sInstance == null) {
                    sInstance = new RelayAgent();
                }
            }
        }
        return sInstance;
    }
    public void start(){
    }
    public void startRelayagent(){
    }

    //执行命令工具
    private boolean runCommand(String cmd, OutputProcessor.Listener listener) {
        LogUtil.d("runCommand: " + cmd);
        int ret;
        try {
            Process process = Runtime.getRuntime().exec("sh");
            DataOutputStream toProcess = new DataOutputStream(process.getOutputStream());
            toProcess.writeBytes(cmd + "\n");
            toProcess.writeBytes("exit\n");
            toProcess.flush();
            toProcess.close();
            Thread errThread = new OutputProcessor(process.getErrorStream(), true, listener);
            Thread outThread = new OutputProcessor(process.getInputStream(), false, listener);
            errThread.start();
            outThread.start();
            ret = process.waitFor();
        } catch (Exception e) {
            LogUtil.d("runCommand Exception: " + e.getMessage());
            return false;
        }
        return ret == 0;
    }

}
