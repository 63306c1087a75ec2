package com.briteto.jyengine.nshare;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.utils.ThreadManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ThreadPoolExecutor;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * WebSocketServer服务，用来连接RelayAgent和MC的共享目录。
 */
public class Server extends WebSocketServer {
    public static final String TAG = "WebSocketServer";
    /**
     * Result code in acks; 200 means success and the other codes below report failures.
     */
    public static final int ERR_OK = 200;

    public static final int ERR_TOKEN = 201; // token验证失败
    public static final int ERR_APPLY = 202;
    public static final int ERR_DATA = 203;
    public static final int ERR_APPLY_MAX = 204;
    public static final int ERR_DUPLICATE = 205;   // 发起申请时，端口已存在
    public static final int ERR_TIMEOUT = 206;
    public static final int ERR_WEB = 207;
    public static final int ERR_UNKOW = 303;

    /**
     * The "cmd" value of every message. In the shown code, signIn, loginAck, ApplyConnectAck and
     * RemoveConnectAck arrive from the relay, while signInAck, login, ApplyConnect and
     * RemoveConnect are sent from here.
     */
    public static final String CMD_signIn = "signIn"; // 注册
    public static final String CMD_signInAck = "signInAck";
    public static final String CMD_login= "login"; //登录
    public static final String CMD_loginAck= "loginAck";
    public static final String CMD_ApplyConnect= "ApplyConnect";


    public static final String CMD_ApplyConnectAck= "ApplyConnectAck";
    public static final String CMD_RemoveConnect= "RemoveConnect";
    public static final String CMD_RemoveConnectAck= "RemoveConnectAck";

    public interface Callback {
        void onStart();
        void onOpen(WebSocket conn, ClientHandshake handshake);
        void onClose(WebSocket conn, int code, String reason, boolean remote);
        void onError(WebSocket conn, Exception ex);
        void onMessage(WebSocket conn, String message);
    }
    /**
     * Assigned from outside when a relay signs in with a valid token; it is null until then.
     */
    public WebSocket client;
    public Callback callback;
    /**
     * Pool obtained from ThreadManager; every send runs here instead of on the caller's thread.
     */
    public final ThreadPoolExecutor executor;

    public Server(InetSocketAddress address, Callback callback) {
        super(address);
        this.callback = callback;
        this.executor = ThreadManager.getPool();
        // Renames whichever pool thread runs this task to "WebSocketServer", and that thread keeps
        // the name for later tasks.
        executor.execute(
                () -> {
                    Thread.currentThread().setName(TAG);
                });

    }
    // 获取应用程序可用的端口
    public static int getFreePort() {
        // Binding port 0 lets the OS choose a free port, which is read and then released by
        // closing the socket; startMyServer binds it again. Returns 0 if the socket cannot be
        // opened.
        int port = 0;
        try {
            // 绑定端口0，让系统自动分配一个可用端口
            ServerSocket socket = new ServerSocket(0);
            port = socket.getLocalPort();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        LogUtil.d("getFreePort port: " + port);
        return port;
    }


    public static Server startMyServer(String host, Callback callback) {
        LogUtil.d("url:" + host);
        String host_lo = "127.0.0.1";
        int port_lo = getFreePort();
        String URL = "ws://"+host_lo+":"+String.valueOf(port_lo);
        LogUtil.d("host:" + host_lo);
        LogUtil.d("port:" + port_lo);

        InetSocketAddress address = new InetSocketAddress(host_lo, port_lo);
        Server connect = new Server(address, callback);
        connect.start();
        LogUtil.d("return:" + address.toString());
        return connect;
    }

    @Override
    public void onOpen(org.java_websocket.WebSocket conn, org.java_websocket.handshake.ClientHandshake handshake) {
        LogUtil.d(conn.getRemoteSocketAddress() +" onOpen");
        if (callback != null) {
            callback.onOpen(conn, handshake);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        LogUtil.d(conn.getRemoteSocketAddress()+" onClose");
        if (callback != null) {
            callback.onClose(conn, code, reason, remote);
        }
    }

    /**
     * Text frames are forwarded unchanged; parsing is left to the callback.
     */
    @Override
    public void onMessage(WebSocket conn, String message) {

        LogUtil.d(conn.getRemoteSocketAddress() +" onMessage:"+message);
        if (callback != null) {
            callback.onMessage(conn, message);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        LogUtil.d(" onError:" + ex.getMessage());
        // 服务端自身错误时conn为null
        LogUtil.d((conn != null ? conn.getRemoteSocketAddress() : null) +" onMessage:"+ ex.getMessage());
        if (callback != null) {
            callback.onError(conn, ex);
        }
    }

    @Override
    public void onStart() {
        LogUtil.d("onStart:");
    }

    /*
     * 主动向RelayAgent发送登录信息，把服务端Url，sc_id，token填写到此处，然后由RelayAgent向服务器登录
     */
    public boolean sendLogin(WebSocket conn,String token,String server,int sc_id,int port1,int port2){
        // Queues a task that sends
        // {"cmd":"login","token":..,"server":..,"sc_id":..,"port1":..,"port2":..}. It returns true
        // as soon as the task is queued, not once the message has been sent.
        executor.execute( // 异步
                () -> {
                    LogUtil.i("sendSignInAck: ");
                    if (conn != null && conn.isOpen()) {
                        try {
                            org.json.JSONObject data = new JSONObject();
                            data.put("cmd", CMD_login);
                            data.put("token", token);
                            data.put("server", server);
                            data.put("sc_id",sc_id);
                            data.put("port1",port1);
                            data.put("port2",port2);
                            String send = data.toString();
                            conn.send(send);
                            LogUtil.d("sendLogin..." + send);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.e("sendSignInAck fail!!!");
                    }
                });
        return true;
    }
    public void sendSignInAck(WebSocket conn,int code,String msg) {
        /*{
            cmd:signInAck,
            code:200,
            msg:""
        }
        */
        executor.execute( // 异步
                () -> {
                    LogUtil.i("sendSignInAck: ");
                    // The open check runs when the task runs, so a connection that closes after
                    // the call drops the message with only a log line.
                    if (conn != null && conn.isOpen()) {
                        try {
                            org.json.JSONObject data = new JSONObject();
                            data.put("cmd", CMD_signInAck);
                            data.put("code", code);
                            data.put("msg", msg);
                            String send = data.toString();
                            conn.send(send);
                            LogUtil.d("sendSignInAck..." + send);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.e("sendSignInAck fail!!!");
                    }
                });
    }
    //session_id:共享ID，sshport:本机SSH端口
    public void sendApplyConnect(WebSocket conn, String sharePath, int session_id,int sshport) {
        // For example, sharepath "MC1", session 7 and ssh port 22 produce an ApplyConnect message
        // with "sharepath":"MC1", "sessionid":7 and "sshport":22, and NshareManager matches the
        // later ApplyConnectAck by that sharepath.
        executor.execute( // 异步
                () -> {
                    LogUtil.i("sendApplyConnect: ");
                    if (conn != null && conn.isOpen()) {
                        try {
                            org.json.JSONObject data = new JSONObject();
                            data.put("cmd", CMD_ApplyConnect);
                            data.put("sharepath", sharePath);
                            data.put("sessionid", session_id);
                            data.put("sshport",sshport);
                            String send = data.toString();
                            conn.send(send);
                            LogUtil.d("sendApplyConnect..." + send);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.e("sendApplyConnect fail!!!");
                    }
                });
    }

    /**
     * Same shape as ApplyConnect but without sshport. NshareManager sends an empty sharepath here
     * to remove all shares in one message.
     */
    public void sendRemoveConnect(WebSocket conn, String sharePath, int session_id) {
        executor.execute( // 异步
                () -> {
                    LogUtil.i("sendRemoveConnect: ");
                    if (conn != null && conn.isOpen()) {
                        try {
                            org.json.JSONObject data = new JSONObject();
                            data.put("cmd", CMD_RemoveConnect);
                            data.put("sharepath", sharePath);
                            data.put("sessionid", session_id);
                            String send = data.toString();
                            conn.send(send);
                            LogUtil.d("sendRemoveConnect..." + send);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.e("sendRemoveConnect fail!!!");
                    }
                });
    }
}
