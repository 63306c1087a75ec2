/*
 * Runs a local file-sharing session by launching a bundled relay binary and talking to it over a
 * loopback WebSocket. Start copies the binary into the app files directory, starts a Server on a
 * free local port, then launches the relay with that port, a fresh random token and the share ID;
 * everything after that arrives through serverlistener into processMsg. processMsg accepts the
 * relay only when its signIn token matches, keeps that connection in server.client, asks the relay
 * to log in, and moves state to Ready on a successful loginAck. addSharePath and removeSharePath
 * then send ApplyConnect or RemoveConnect over that connection, and each ApplyConnectAck is routed
 * to the ShareListener registered under the same path. Stop removes all shares, kills the relay
 * process and returns state to Init so that Start can run again.
 */
package com.briteto.jyengine.nshare;

import android.app.Application;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briteto.cloudgame.R;
import com.briteto.common.util.LogUtil;
import com.briteto.common.util.MD5;
import com.briteto.jyengine.nshare.entity.ApplyConnectAckEntity;
import com.briteto.jyengine.nshare.entity.LoginAckEntity;
import com.briteto.jyengine.nshare.entity.SignInEntity;
import com.briteto.jyengine.share.OutputProcessor;
import com.briteto.jyengine.utils.SharePreUtil;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 云机文件共享管理
 */
public class NshareManager {
    public static volatile NshareManager sInstance;
    public String relayAgentBin;//二进制文件保存路径
    public Callback callback;//状态回调
    public Data mData;
    public Process relayAgentProc;//RelayAgent二进制文件执行的进程，需要时终止
    public RelayAgent cmd;
    /**
     * Created by the first Start and reused by later sessions; its client field stays null until a
     * relay signs in with the right token, and every send path checks for that.
     */
    public Server server;//服务实现
    /**
     * Keyed by share path, so the ack's sharepath must equal the path given to addSharePath or the
     * listener is not found. It is synchronized because puts come from callers while lookups come
     * from the server's message callback.
     */
    public final Map<String, ShareListener> mShareCallbacks = Collections.synchronizedMap(new HashMap<String, ShareListener>());
    /**
     * Regenerated on each startRelayagent, so a relay started earlier cannot sign in with its old
     * token. It is volatile because it is written on the thread running Start and read in
     * processMsg on a server callback thread.
     */
    private volatile String relayToken;//启动RelayAgent时下发的连接凭证
    /**
     * Events carry a numeric code and a message that starts with the share ID; for example, sc_id
     * 7 gives a message starting "7|share|".
     */
    public interface Callback {
        void onEvent(int code, String msg, Object arg);
    }
    public interface ShareListener {
        void onSucc(String ip, int port);

        void onFail(int code, String msg);

    }
    public enum NshareState {
        Init, // 初始化状态
        Starting, // 正在开启共享
        Ready, // 登录成功，可进行磁盘共享
        Error, // 异常
    }
    /**
     * Start proceeds only from Init. It sets Starting itself, a successful loginAck sets Ready,
     * and the end of Stop's worker thread sets Init again.
     */
    public NshareState state = NshareState.Init;

    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static NshareManager get() {
        if (sInstance == null) {
            synchronized (NshareManager.class) {
                if (sInstance == null) {
                    sInstance = new NshareManager();
                }
            }
        }
        return sInstance;
    }

    //执行命令
    private boolean runCommand(String cmd, OutputProcessor.Listener listener) {
        LogUtil.d("runCommand: " + cmd);
        boolean ret = false;
        try {
            Process process = Runtime.getRuntime().exec("sh");
            DataOutputStream toProcess = new DataOutputStream(process.getOutputStream());
            toProcess.writeBytes(cmd + "\n");
            toProcess.flush();
            toProcess.close();
            Thread errThread = new OutputProcessor(process.getErrorStream(), true, listener);
            Thread outThread = new OutputProcessor(process.getInputStream(), false, listener);
            if (listener != null) {
                listener.onProcess(process);
            }
            errThread.start();
            outThread.start();
            ret = process.waitFor() == 0;//进程等待，执行命令结束才会返回
        } catch (Exception e) {
            LogUtil.d("runCommand Exception: " + e.getMessage());
        }
        return ret;
    }

    //RelayAgent执行命令，连接本地WebSocketServer
    private boolean startRelayagent(){
        // The token is made before the command string, so the value passed with -k is the same one
        // processMsg compares against.
        relayToken = newRelayToken();
        String cmd = String.format("exec %s -c ws://127.0.0.1:%d -k %s -s %d", relayAgentBin, ((WebSocketServer)server).getPort(),
                relayToken, mData.sc_id);
        runCommand(cmd, new OutputProcessor.Listener() {
            @Override
            public boolean isQuit() {
                return false;
            }
            @Override
            public void onFeedback(boolean success,String data) {
                LogUtil.d("startRelayagent---->:" + success +" ="+ data);
            }
            @Override
            public void onProcess(Process process) {
                // Stored so StopRelayagent can end it; this happens before the output threads
                // start and before waitFor blocks.
                relayAgentProc = process;
                LogUtil.d("startRelayagent onProcess---->:" + process.toString());
            }
        });
        return false;
    }

    /**
     * Sixteen SecureRandom bytes are each printed as two lowercase hex digits, giving 32
     * characters. b & 0xff turns a negative byte such as -1 into 255, printed as "ff", and 5 is
     * printed as "05".
     */
    private static String newRelayToken() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Used on the copy failure path so that a close error does not replace the original failure.
     * Null is skipped because either stream may not have been opened yet.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
    /*
     * 启动文件共享
     * @param application
     * @param data: 共享数据
     * @param callback: 文件共享发起结果回调
     */
    public void Start(Application application, Data data, Callback callback) {
        // Repeated calls are ignored until Stop sets state back to Init, so only one session runs
        // at a time.
        if(state != NshareState.Init){
            return;
        }

        LogUtil.d("start() data.serverUrl:"+data.serverUrl);
        // Must be set first, because startRelayagent, processMsg and the share methods all read
        // sc_id and serverUrl from mData.
        mData = data;
        state = NshareState.Starting;
        this.callback = callback;
        //复制RelayAgent到应用私有目录下
        relayAgentBin = copyRelayAgent(application);
        if(relayAgentBin == ""){
            ReportEvent(54115, String.valueOf(mData.sc_id)+"| copy bin fail", null);
            return;
        }
        // A Start after Stop reuses the existing server and its listening port, and only reports
        // that it is already running.
        if(server == null){
             server = Server.startMyServer("", serverlistener);
            LogUtil.d("Start() startMyServer:" + server);
        }else{
            LogUtil.d("Start() startMyServer Already start:"+server);
            ReportEvent(54115, String.valueOf(mData.sc_id)+"| startMyServer Already start", null);
        }
        // Start does not return while the relay process runs, because runCommand waits for it.
        startRelayagent();
        //后续消息走回调processMsg处理
    }

    /*
     * 停止文件共享，移除共享并终止RelayAgent进程
     */
    public void Stop() {
        //关闭映射
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so Stop returns at once. Removal is requested first,
                // while the relay connection still exists, because the process is killed right
                // after.
                removeAllSharePath();
                LogUtil.d("NshareManager Stop()");
                try {
                    Thread.sleep(100);//给发送RemoveConnect指令留出时间
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                StopRelayagent();
                // Only after this line can Start run again; Start calls made before this thread
                // finishes are ignored.
                state = NshareState.Init;

            }
        }).start();
    }

    // 终止RelayAgent启动的进程
    public void StopRelayagent(){
        LogUtil.d("StopRelayagent()");
        if(relayAgentProc != null){
            LogUtil.d("StopRelayagent() relayAgentProc:"+relayAgentProc.toString());
            // Ends the process captured in onProcess, which the relay replaces via exec. destroyForcibly exists only from API 26.
            relayAgentProc.destroy();
            //Android8.0以上有这个方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                relayAgentProc.destroyForcibly();
            }
            LogUtil.d("StopRelayagent() relayAgentProc1:"+relayAgentProc.toString());
            // Cleared so a repeated call skips the block above instead of destroying the same
            // Process again.
            relayAgentProc =null;
        }
    }

    /**
     * Registers the listener first, then sends ApplyConnect only if a relay has signed in;
     * otherwise the listener is kept but no request goes out. A second call for the same path
     * replaces the earlier listener. The request uses the session's mData.sc_id but the sshPort
     * from the argument.
     */
    public void addSharePath(Data data, ShareListener listener) {
        LogUtil.d("addSharePath:"+data.path);
        mShareCallbacks.put(data.path, listener);
        if (server != null && server.client != null){
            server.sendApplyConnect(server.client, data.path, mData.sc_id, data.sshPort);
        }

    }
    /**
     * The listener is dropped before RemoveConnect is sent, so a late ApplyConnectAck for this
     * path finds no listener and only reports the event.
     */
    public void removeSharePath(String path) {
        try{
            LogUtil.d("removeSharePath:"+path);
            mShareCallbacks.remove(path);
            if (server != null && server.client != null){
                server.sendRemoveConnect(server.client, path, mData.sc_id);
            }
        }catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    /**
     * Clears every listener, then sends a single RemoveConnect with an empty sharepath instead of
     * one per path.
     */
    public void removeAllSharePath() {
        try{
            mShareCallbacks.clear();
            if (server != null && server.client != null){
                server.sendRemoveConnect(server.client, "", mData.sc_id);
            }
        }catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /*
     * 从raw资源中拷贝二进制执行文件到应用私有目录，文件通过MD5做验证
     * 必须保存到私有可执行目录下
     */
    public String copyRelayAgent(Application application) {
        // Returns the full path of the executable copy, or "" when the copy fails. The copy is
        // skipped when the stored checksum matches the expected value. Otherwise the file already
        // on disk is checked, and only if it also differs is it rewritten from the raw resource
        // and chmodded.
        InputStream input = null;
        FileOutputStream fileOutputStream = null;
        int bin = R.raw.relayagent;
        String relayAgentPath = application.getFilesDir().getAbsolutePath();
        LogUtil.d("copyRelayAgent path:"+relayAgentPath);
        SharePreUtil preUtil = SharePreUtil.getInstance(application);

        String relayAgentMd5 = preUtil.getRelayAgentMd5();
        LogUtil.d("copyRelayAgent getRelayAgentMd5:"+relayAgentMd5);
        // The check has two levels, the saved preference and then the file itself. The preference
        // is updated only when the existing file matched, so after a fresh copy the next Start
        // checks the file again.
        if(relayAgentMd5 == null ||relayAgentMd5.equals("81FA1DEB7ACFA6AB81D31B4DBE852E4") == false){
            //记录的md5不一致时，检验已有文件
            if(MD5.checkFileMD5(relayAgentPath + File.separator + "relayAgent", "81FA1DEB7ACFA6AB81D31B4DBE852E4") == false){
                LogUtil.d("copyRelayAgent 文件拷贝中");
                try {
                    input = application.getResources().openRawResource(bin);
                    fileOutputStream = new FileOutputStream(relayAgentPath + File.separator + "relayAgent");
                    int len;
                    // Copies in 1 KB chunks until read returns -1, and flushes before closing.
                    byte[] buffer = new byte[1024];
                    while ((len = input.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.flush();
                    input.close();
                    fileOutputStream.close();
                    LogUtil.d("copyRelayAgent 文件拷贝结束");
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(input);
                    closeQuietly(fileOutputStream);
                    LogUtil.d("copyRelayAgent  fail");
                    return "";
                }
                // Mode 744 gives the owner execute permission, which the exec in startRelayagent
                // needs. The chmod result is only logged, and the path is returned either way.
                String cmd = "/system/bin/chmod 744 "+ relayAgentPath + File.separator + "relayAgent";
                runCommand(cmd, new OutputProcessor.Listener() {
                    @Override
                    public boolean isQuit() {
                        return false;
                    }
                    @Override
                    public void onProcess(Process process) {

                    }

                    @Override
                    public void onFeedback(boolean success,String data) {
                        LogUtil.d("copyRelayAgent copyRelayAgent---->:" + success +" "+ data);
                    }
                });
            }
            else{
                LogUtil.d("copyRelayAgent 文件检验正确，不用拷贝");
                preUtil.setRelayAgentMd5("81FA1DEB7ACFA6AB81D31B4DBE852E4");
            }
        }
        else{
            LogUtil.d("copyRelayAgent 文件检验码正确，不用拷贝");
        }
        return relayAgentPath + File.separator + "relayAgent";
    }

    /**
     * Only onMessage does any work here; opens, closes and errors are already logged by Server and
     * are otherwise ignored.
     */
    public Server.Callback serverlistener = new Server.Callback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {

        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {

        }

        @Override
        public void onError(WebSocket conn, Exception ex) {

        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            processMsg(conn, message);
        }
    };
    /**
     * Does nothing when Start has not been given a callback.
     */
    private void ReportEvent(int eventCode, String msg, Object args) {
        if (callback != null) {
            callback.onEvent(eventCode, msg, args);
        }
    }
    /**
     * Reads "cmd" with org.json first; unknown commands are ignored, and a message without "cmd"
     * only prints a JSONException. Each branch then parses the whole message again with Gson into
     * its entity.
     */
    public void processMsg(WebSocket client, String msg){
        LogUtil.d(client.getRemoteSocketAddress() +" msg:"+msg);
        //先解析命令
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String cmd = jsonObject.getString("cmd");
            if(cmd.equals(Server.CMD_signIn)){
                SignInEntity entity;
                try {
                    entity = new Gson().fromJson(msg, SignInEntity.class);
                    //token与启动RelayAgent时下发的值比较
                    String expected = relayToken;
                    if (expected != null && expected.equals(entity.getToken())) {
                        LogUtil.d("【cmd】连接成功，开始登录远端服务器");
                        // From here on, this connection is the one used by the add and remove
                        // share calls. A failed token check leaves any earlier client in place.
                        server.client = client;
                        server.sendSignInAck(client, Server.ERR_OK, "登录成功");
                        // The login message carries serverUrl and sc_id, and the relay's loginAck
                        // reply decides whether state becomes Ready.
                        server.sendLogin(client, "token", mData.serverUrl,mData.sc_id, 0, 0);
                        ReportEvent(54115, String.valueOf(mData.sc_id)+"|share| 连接成功", null);
                    } else {
                        LogUtil.d("【cmd】连接失败，token校验失败");
                        ReportEvent(54115, String.valueOf(mData.sc_id)+"|share| 连接失败", null);
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.d("【cmd】连接失败:数据解析错误");
                }
            }
            else if(cmd.equals(Server.CMD_loginAck)){
                LoginAckEntity entity;
                try {
                    entity = new Gson().fromJson(msg, LoginAckEntity.class);
                    if(entity.getCode() == Server.ERR_OK){
                        LogUtil.d("login登录成功");
                        ReportEvent(54114, String.valueOf(mData.sc_id)+"|share| login登录成功,开始磁盘共享", null);
                        // This is the only place Ready is set; a failed loginAck leaves state at
                        // Starting.
                        this.state = NshareState.Ready;
                    }
                    else{
                        LogUtil.d("login登录失败");
                        ReportEvent(44114, String.valueOf(mData.sc_id)+"|share| login登录失败|"+msg, null);
                    }
                }
                catch (JsonSyntaxException e) {
                    LogUtil.d("login登录失败:数据解析错误");
                    ReportEvent(44114, String.valueOf(mData.sc_id)+"|share| login登录失败:数据解析错误|"+e.getMessage(), null);
                }
            }
            else if(cmd.equals(Server.CMD_ApplyConnectAck)){
                ApplyConnectAckEntity entity;
                try {
                    entity = new  Gson().fromJson(msg, ApplyConnectAckEntity.class);
                    // Looked up by the ack's sharepath, for example "MC1". If no listener is
                    // found, the event is still reported.
                    ShareListener callback = mShareCallbacks.get(entity.getSharePath());
                    if(entity.getCode() == Server.ERR_OK){
                        //ApplyConnectAckEntity(sharepath=MC1, code=200, msg=, ip=192.168.50.61, portAdmin=0, portGuest=0, portUser=40975)
                        LogUtil.d("ApplyConnectAck成功:"+entity.getSharePath()+" ip:"+entity.getIp()+" port user:"+entity.getPortUser());
                        if (callback != null) {
                            callback.onSucc(entity.getIp(), entity.getPortUser());
                        }
                        ReportEvent(54115, String.valueOf(mData.sc_id)+"|share| 共享成功|"+msg, null);
                    }
                    else{
                        LogUtil.d("ApplyConnectAck失败:"+msg);
                        if (callback != null) {
                            callback.onFail(entity.getCode(), entity.getMsg());
                        }
                        ReportEvent(54115, String.valueOf(mData.sc_id)+"|share| 共享失败|"+msg, null);
                    }
                }
                catch (JsonSyntaxException e) {
                    LogUtil.d("ApplyConnectAck失败:数据解析错误");
                    ReportEvent(54115, String.valueOf(mData.sc_id)+"|share| 共享失败:数据解析错误|"+e.getMessage(), null);
                }
            }
            else if(cmd.equals(Server.CMD_RemoveConnectAck)){
                LogUtil.d("RemoveConnectAck:"+msg);
                try {
                    ApplyConnectAckEntity entity = new  Gson().fromJson(msg, ApplyConnectAckEntity.class);
                }
                catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




}
