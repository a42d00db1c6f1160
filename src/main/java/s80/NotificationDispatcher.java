package s80;

import i80.NotificationSender;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 处理Builder与Sender之间的交互
 * 只负责将Builder准备好的对象交付发送
 */
public class NotificationDispatcher {

    /**
     * The shared singleton holds one builder for all callers. The task queued by execute reads
     * this field when it is queued, so a later setBuilder call does not change what it sends.
     */
    public NotificationBuilders.ExtendedBuilder builder;
    public Executor executor;

    /**
     * 懒汉式单例
     *
     * @return NotificationDispatcher
     */
    public static NotificationDispatcher getInstance() {
        // The Holder class is initialised on first access, which creates the single instance at
        // that moment.
        return Holder.getInstance();
    }

    /**
     * 设置Builder实例
     *
     * @param builder NotificationBuilders.ExtendedBuilder
     */
    public NotificationDispatcher setBuilder(NotificationBuilders.ExtendedBuilder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * 在当前线程将Builder交付发送
     *
     * @param callback BuilderCallback
     */
    public void dispatch(BuilderCallback callback) {
        // Sends on the calling thread, so any blocking in the sender blocks the caller.
        NotificationSender.getInstance().send(builder,callback);
    }

    /**
     * 由线程池控制发送过程
     *
     * @param callback BuilderCallback
     */
    public void execute(final BuilderCallback callback) {
        if (executor == null) {
            // A single worker sends in submission order, with up to 16 tasks waiting.
            // DiscardPolicy silently drops any further task, and its callback never runs. With a
            // keep-alive of 0 and a core size of 1, the worker thread is kept rather than timing
            // out.
            executor = new ThreadPoolExecutor(1,
                    1,
                    0,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(16),
                    new ThreadPoolExecutor.DiscardPolicy());
        }
        final NotificationBuilders.ExtendedBuilder queued = builder;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                NotificationSender.getInstance().send(queued, callback);
            }
        });
    }

    public static class Holder {
        public static final NotificationDispatcher INSTANCE = new NotificationDispatcher();

        public static NotificationDispatcher getInstance() {
            return INSTANCE;
        }
    }

}
