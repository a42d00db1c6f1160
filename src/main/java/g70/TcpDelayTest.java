/*
 * Measures TCP round-trip delay: a worker thread opens one socket, sends a fixed probe 1 to 5
 * times, times each two-byte reply and posts the mean or a negative code to the main thread. All
 * state is static, so the socket, its streams, the counters and the listener are shared by every
 * caller, and a new run replaces them. A run goes startDelayTest (or init, which sets host and
 * port first), connect, one sendTcpDelay per probe, then closeTcpSocket.
 */
package g70;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.sdk.foundation.net.NetRequestManager;

import d70.DisplayState;
import d70.HexUtil;
import d70.LogUtil;

import f70.DelayTestListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TcpDelayTest {
    //socket 对象
    public static Socket msocket = null;
    //输出流 对象
    public static OutputStream socketOut = null;
    //输入流 对象
    public static InputStream socketIn = null;
    //平均时间
    public static long average = 0;
    //失败次数
    public static int failedTime = 0;

    /**
     * The default target is port 9999 on the host of NetRequestManager's base URL, read once when
     * the class loads; init overwrites both.
     */
    public static int mPort = 9999;
    public static String mIp = android.net.Uri.parse(NetRequestManager.getBaseUrl()).getHost();
    /**
     * 时延回复
     */
    public static DelayTestListener mListener;
    /**
     * Bound to the main looper, so results posted from the worker thread reach the listener on the
     * UI thread. delayText gets arg1 only when it is positive and "0" otherwise, while the
     * listener receives the raw value, negative codes included.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TcpDelayTest.getListener() != null) {

                if (msg.arg1 > 0) {
                    DisplayState.delayText = msg.arg1 + "";
                } else {
                    DisplayState.delayText = "0";
                }

                TcpDelayTest.getListener().onDelayResult(msg.arg1);
            }
        }
    };

    public static long getAverage() {
        return average;
    }

    public static int getFailedTime() {
        return failedTime;
    }

    /**
     * 开始时延测试
     */
    public static void startDelayTest(final int time, final DelayTestListener listener) {

        LogUtil.log(
                "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"
                        + "时延开始"
                        + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", LogUtil.tag);

        // A null listener ends the call after the log line, with no thread started and no failure
        // reported.
        if (listener == null) {
            return;
        }
        TcpDelayTest.mListener = listener;

        // Any count outside 1 to 5 fails at once on the calling thread with -13011, before any
        // socket work.
        if (time <= 0 || time > 5) {
            listener.onFailed(-13011);
        } else {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    long total = 0;
                    int ran = 0;
                    setAverage(0);
                    // 时延探测数据
                    byte[] data = HexUtil.hexToBytes("48454C4C574F5244");

                    //连接
                    int tcpflag = connectTo(TcpDelayTest.getIp(), TcpDelayTest.getPort());

                    LogUtil.log("tcpflag:"+tcpflag, LogUtil.tag);

                    if (tcpflag < 0) {
                        Message message = new Message();
                        message.arg1 = tcpflag;
                        TcpDelayTest.getHandler().sendMessage(message);
                        return;
                    } else {
                        // Cleared after a successful connect; sendTcpDelay adds one for each probe
                        // whose reply is not the expected two bytes.
                        setFailedTime(0);
                        for (int i = 0; i < time; ++i) {
                            long delay = measureDelay(data);

                            // The first error ends the loop. Probes already summed are still
                            // averaged below, over the probes that ran.
                            if (delay < 0) {
                                Message message = new Message();
                                message.arg1 = (int) delay;
                                TcpDelayTest.getHandler().sendMessage(message);
                                break;
                            }
                            total = total + delay;
                            ran++;
                        }

                        // Here at least one probe returned a positive time, so ran - failedTime is
                        // at least 1 and neither division can be by zero. Example, time 3: 40 ms,
                        // a wrong reply counted as 0 with failedTime 1, then 50 ms give total 90,
                        // ran 3 and an average of 90 / (3 - 1) = 45.
                        if (total > 0) {

                            if (getFailedTime() != 0 && getFailedTime()<=ran) {
                                setAverage(total / (ran - getFailedTime()));
                            } else {
                                setAverage(total / ran);
                            }

                            Message message = new Message();
                            message.arg1 = (int) getAverage();
                            TcpDelayTest.getHandler().sendMessage(message);
                            LogUtil.log(
                                    "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"
                                            + "时延结束"
                                            + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"
                                            + "总:" + total + "  -  " + "平均:" + getAverage(), LogUtil.tag);
                        }

                    }
                    // Reached after a connected run, whether the loop finished or broke on an
                    // error; a failure to close is only printed.
                    try {
                        TcpDelayTest.closeSocket();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    public static Handler getHandler() {
        return mHandler;
    }


    /**
     * 关闭Socket
     */
    public static void closeSocket() throws IOException {
        closeTcpSocket();
    }


    public static long measureDelay(byte[] data) {
        return sendTcpDelay(data);
    }

    /**
     * 时延测试
     */
    public static long sendTcpDelay(byte[] data) {

        // 0:表示发送失败
        // <0:表示发送异常
        // >0:发送时长;
        long len = 0;
        // The clock starts before the write and stops after the read, so the time covers send,
        // server handling and reply. A read that blocks past 5000 ms gives -20003, and any other
        // exception gives -20004.
        try {
            long start = System.currentTimeMillis();

            // 发送时延指令
            LogUtil.log("  Delay sendTCP in  " + HexUtil.bytesToHex(data), LogUtil.tag);
            writeBytes(socketOut, data);

            // 接收时延指令
            msocket.setSoTimeout(5000);
            byte buf[] = new byte[2];
            int length = socketIn.read(buf);
            if ("4F4B".equals(HexUtil.bytesToHex(buf)) && length == 2) {
                len = System.currentTimeMillis() - start;
            } else {
                failedTime++;
            }

            LogUtil.log("  Delay sendTCP out  " + HexUtil.bytesToHex(buf) + "   length " + length + "  时间  " + len, LogUtil.tag);

        } catch (SocketTimeoutException e) {
            LogUtil.printException(e);
            return -20003L;
        } catch (Exception e) {
            LogUtil.printException(e);
            return -20004L;
        }
        return len;
    }

    /**
     * 写入bytes
     */
    public static void writeBytes(OutputStream outStream, byte[] btArray) throws IOException {
        try {
            // A null array or stream writes nothing and raises nothing, and the read in
            // sendTcpDelay then waits up to its 5000 ms timeout.
            if (btArray != null && outStream != null) {
                outStream.write(btArray, 0, btArray.length);
                outStream.flush();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * timeOut is passed on as the probe count, so only 1 to 5 starts a run; any other value gets
     * -13011.
     */
    public static void init(String ip, int port, int timeOut, DelayTestListener listener) {
        TcpDelayTest.mIp = ip;
        TcpDelayTest.mPort = port;
        startDelayTest(timeOut, listener);
    }


    public static int setFailedTime(int failedTime) {
        TcpDelayTest.failedTime = failedTime;
        return failedTime;
    }

    public static long setAverage(long average) {
        TcpDelayTest.average = average;
        return average;
    }


    /**
     * Closes the input stream, then the output stream, then the socket; an exception from one
     * close skips the rest and reaches the caller.
     */
    public static void closeTcpSocket() throws IOException {
        try {
            LogUtil.log("closeTcpsocket", LogUtil.tag);
            if (socketIn != null) {
                socketIn.close();
            }
            if (socketOut != null) {
                socketOut.close();
            }
            if (msocket != null) {
                msocket.close();
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Socket 连接
     */
    public static int connect(String ip, int port) {

        try {
            // A new socket each call, with a 3000 ms connect timeout, a 5000 ms read timeout and
            // TCP_NODELAY so each small probe goes out at once. Returns 0 on success, -20003 when
            // the connect times out and -20004 for any other exception.
            msocket=new Socket();
            msocket.connect(new InetSocketAddress(ip, port), 3000);

            if (!msocket.isConnected()) {
                msocket.connect(new InetSocketAddress(ip, port), 2000);
            }
            msocket.setSoTimeout(5 * 1000);
            msocket.setTcpNoDelay(true);

            socketOut = msocket.getOutputStream();
            socketIn = msocket.getInputStream();

            return 0;
        } catch (SocketTimeoutException e) {
            LogUtil.printException(e);
            return -20003;
        } catch (Exception e) {
            LogUtil.printException(e);
            return -20004;
        }
    }

    public static int connectTo(String ip, int port) {
        return connect(ip, port);

    }

    public static DelayTestListener getListener() {
        return mListener;
    }

    public static int getPort() {
        return mPort;
    }

    public static String getIp() {
        return mIp;
    }
}
