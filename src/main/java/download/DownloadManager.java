/*
 * Downloads a file in three byte ranges run in parallel, resumes from saved per-range offsets, and
 * checks the result against an expected MD5. download first requests the URL only to learn the
 * file size, then calls startDownload. startDownload runs on the cached pool: it restores or
 * resets the offsets through ProgressDao, submits one MapSettingCallbacks per unfinished range,
 * and polls them every half second to report progress. addDownloadedBytes and onError let code
 * holding the manager add to the shared byte count and reach the current run's listener. When
 * every range is done the saved offsets are deleted and the MD5 decides between onSuccess and
 * MD5_ERROR.
 */
package download;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.xiaoju.speech.download.DownloadError;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import store.ProgressDao;
import util.Md5Util;

public class DownloadManager {

    /**
     * Created once by getInstance and then reused.
     */
    public static DownloadManager sInstance = null;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * One slot per range, so the array length (3) fixes how many ranges a file is split into; a
     * slot is null when its range was already complete.
     */
    public MapSettingCallbacks[] tasks;
    public final String logTag = "DownloadManager--->";
    public RpcServiceFactory rpcFactory;
    public HttpRpcClient httpService;
    /**
     * Maps range index to its saved offset for the current run; it is cleared at the start of
     * every run.
     */
    public Map<Integer, Integer> progressMap = new ConcurrentHashMap<>();
    public Context context;
    /**
     * Listener of the run that last entered the lock, read by onError.
     */
    public DownloadListener listener;
    /**
     * Running byte total passed to onProgress; it is rebuilt from saved offsets at the start of
     * each run.
     */
    public volatile long downloadedBytes;
    /**
     * Held for a whole run, so a second startDownload waits until the first has finished its MD5
     * check.
     */
    private final Object downloadLock = new Object();


    /**
     * The context is kept for ProgressDao calls and handed to each range worker.
     */
    public DownloadManager(Context context) {
        this.context = context;
        rpcFactory = new RpcServiceFactory(context);
        httpService = rpcFactory.getRpcClient("https");
        tasks = new MapSettingCallbacks[3];
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static DownloadManager getInstance(Context context) {
        synchronized (DownloadManager.class) {
            if (sInstance == null) {
                sInstance = new DownloadManager(context);
            }
        }
        return sInstance;
    }

    /**
     * @param url              下载链接
     * @param localFile        本地文件地址
     * @param md5              文件md5值
     * @param downloadListener 下载监听回调
     * @return 总是返回false
     */
    public boolean download(String url, final File localFile, final String md5, final DownloadListener downloadListener) {
        // A null file is reported at once as PARAMS_ERROR, so downloadListener must not be null
        // here.
        if (localFile == null) {
            downloadListener.onError(new Exception("the file ==null "), DownloadError.PARAMS_ERROR);
            return false;
        }

        // This request only learns the size; the data itself is fetched by the range workers that
        // startDownload creates.
        HttpRpcRequest req = new HttpRpcRequest.Builder().setUrl(url).build();
        httpService.newCall(req).enqueue(new HttpRpc.Callback() {
            @Override
            public void onSuccess(HttpRpcResponse response) {
                if (response.isSuccessful()) {
                    try {
                        long fileSize = response.getBody().getContentLength();
                        // A body length of zero or less falls back to the content-length header; a
                        // missing or non-numeric header throws inside the inner try, is printed,
                        // and leaves fileSize as it was.
                        if (fileSize <= 0) {
                            try {
                                String length = response.getHeader("content-length");
                                fileSize = Long.parseLong(length);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The URL is passed on as the task id, so saved progress is keyed by URL.
                        if (fileSize > 0) {
                            startDownload(url, localFile, fileSize, md5, downloadListener);
                        } else {
                            downloadListener.onError(new Exception("the fileSize < 0 "), DownloadError.HTTP_ERROR);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadListener.onError(e, DownloadError.NET_ERROR);
                    }

                } else {
                    // A response that is not successful is reported as HTTP_ERROR with its status
                    // as the message.
                    downloadListener.onError(new Exception(response.getStatus()), DownloadError.HTTP_ERROR);
                }
            }

            @Override
            public void onFailure(HttpRpcRequest mtRequest, IOException e) {
                // A request that fails at the transport level is reported as NET_ERROR.
                downloadListener.onError(e, DownloadError.NET_ERROR);
            }
        });
        return false;
    }

    /**
     * The listener is kept in a field so that onError can reach it. Downloads run one at a time,
     * each setting the field when it starts.
     */
    public final void startDownload(final String taskId, final File localFile, final long fileSize, final String md5, DownloadListener downloadListener) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (downloadLock) {
                listener = downloadListener;
                // Loads saved offsets for this URL, keyed by range index.
                Map<Integer, Integer> progress = ProgressDao.getInstance().queryProgress(context, taskId); //查询数据库，
                progressMap.clear();
                downloadedBytes = 0;

                // downloadedBytes starts as the sum of the saved offsets, so resumed progress is
                // counted.
                if (!progress.isEmpty()) {
                    Set<Map.Entry<Integer, Integer>> entrySet = progress.entrySet();
                    for (Map.Entry<Integer, Integer> entry : entrySet) {
                        progressMap.put(entry.getKey(), entry.getValue());
                        downloadedBytes += entry.getValue();
                    }
                }

                // Example: fileSize 10 with 3 ranges gives 10 % 3 = 1, so each range is sized 3 +
                // 1 = 4.
                final long EACH_BYTES_SIZE = ceilDiv(fileSize, tasks.length);
                // Saved offsets are used only when all three are present and the file still
                // exists; otherwise every range restarts at 0.
                if (progressMap.size() != tasks.length || !localFile.exists()) {  //若文件未曾下载过或者上次下载失败，则从头开始下载
                    progressMap.clear();

                    for (int i = 0; i < tasks.length; i++) {
                        progressMap.put(i, 0);
                    }
                    downloadedBytes = 0;
                }

                for (int i = 0; i < tasks.length; i++) {   ///开启线程
                    // With segment size 4, a saved offset of 4 marks the range as finished, so no
                    // worker is started and its slot is set to null.
                    long startPos = progressMap.get(i).intValue();
                    if (startPos < EACH_BYTES_SIZE) {
                        tasks[i] = new MapSettingCallbacks(DownloadManager.this, context, taskId, localFile, startPos, EACH_BYTES_SIZE, i);
                        executor.submit(tasks[i]);   //提交执行
                    } else {   //此部分已经下载完成
                        tasks[i] = null;
                    }
                }
                // Stores the offsets in use now, so the zeros written after a reset are persisted.
                ProgressDao.getInstance().saveProgress(context, taskId, progressMap); // 更新数据库
                boolean hasRunningTask;

                // The do-while reports progress at least once, even when every range was already
                // complete and no worker was submitted.
                do {   //轮训，判断下载状态
                    hasRunningTask = false;
                    for (int i = 0; i < tasks.length; i++) {
                        if (tasks[i] != null && !tasks[i].isDone()) {
                            hasRunningTask = true;
                        }
                    }
                    downloadListener.onProgress(fileSize, downloadedBytes);
                    SystemClock.sleep(500);    //每半秒回调一次进度
                } while (hasRunningTask);
                // Runs only after the loop sees no running worker, so the saved offsets are
                // deleted before the MD5 result is known.
                ProgressDao.getInstance().deleteProgress(context, taskId);  //下载结束后删除此文件相关的数据库列表数据
                try {
                    // If the MD5 cannot be computed, the exception is only printed and the
                    // listener gets neither onSuccess nor onError.
                    String fileMD5Hash = Md5Util.getFileMd5(localFile);
                    if (md5.equals(fileMD5Hash)) {
                        downloadListener.onSuccess(localFile.getAbsolutePath(), md5);
                    } else {
                        // A mismatching file is deleted, so the next run finds no file and
                        // restarts every range.
                        localFile.delete();
                        downloadListener.onError(new Exception("the file md5 is error"), DownloadError.MD5_ERROR);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                }

            }
        });


    }

    /**
     * Does nothing until a run has set listener; afterwards it reaches the listener of the latest
     * run.
     */
    public void onError(Exception e, DownloadError err) {
        if (listener != null) {
            listener.onError(e, err);}
    }

    /**
     * 将fileSize切分为N段，返回每段的大小（向上取整）
     *
     * @param fileSize 文件大小
     * @param N        分段数
     * @return 文件分割后的每段大小
     */
    public final long ceilDiv(long fileSize, int N) {
        // Rounds up so that segment size times N is at least fileSize, e.g. 9 / 3 gives 3 exactly,
        // while 10 / 3 gives 4.
        long t = fileSize % N;
        long fileSizeT = fileSize / N;
        return t != 0 ? fileSizeT + 1 : fileSizeT;
    }

    /**
     * Adds to the total that the polling loop reports next.
     */
    public void addDownloadedBytes(long delta) {
        this.downloadedBytes += delta;
    }

}
