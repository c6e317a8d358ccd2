/*
 * A single worker, submitted to TaskPool's executor, serves a queue of Envelopes. post adds an
 * envelope and notifies the worker; run waits while the queue is empty, then removes the head,
 * calls its callback's execute (which fills payload) and hands the envelope to ResultHandler. A
 * RetryCallback answer carrying the session-expired error is not delivered; a LoginTask envelope
 * is queued in its place and reposts the original request if login succeeds. Any exception
 * broadcasts serverDownAction and gives a waiting RetryCallback a failed Result.
 */
package com.milaza.partner.android.yzhuan.dispatch;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.valririo.yzq.hessian.constant.ServerErrors;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单例模式：  System子线程，调度者 ，由队列进行监控调度
 *
 */
public final class DispatchThread extends Thread {
    
	/**
	 * Static, and replaced by every constructor call, so all posts go to the list created last.
	 */
	private static List queue = null;
	// 任务的单例模式
    private static DispatchThread instance = null;  
    /**
     * A Handler built with no Looper argument binds to the thread that loads this class, and
     * callbacks run on that thread.
     */
    private static Handler handler = new ResultHandler();
    private boolean stopped = false;

    /**
     * Not synchronized; the first caller creates the dispatcher, which immediately submits itself
     * to the pool.
     */
    public static DispatchThread getInstance() {  //为子线程提供单一的调度资源
        if (instance == null) {
            instance = new DispatchThread();  //依据单例模式的惟一性特性
        }    
        return instance;
    }

    /**
     * The object runs only as a Runnable inside the pool, never through Thread.start, so the
     * priority set in run applies to that pool thread.
     */
    public DispatchThread() {  //调用TaskPool中的线程资源，并去执行他   调度者
        this.stopped = false;  //不停的监控队列，单开一个线程，不断进行调度。
        this.queue = Collections.synchronizedList(new ArrayList()); // posts add while the worker removes
        TaskPool.getExecutor().submit(this); //this  当前调度线程，不断调度其他传进来的线程
    }
    
    /**
     * Synchronized on this so that notify may be called and wakes the wait in run. When no
     * instance exists, a new dispatcher is built first, and it installs the fresh queue that
     * receives the envelope.
     */
    private synchronized void enqueue(Envelope envelope) {
        if (this.instance == null) {
            this.instance = new DispatchThread();
            this.queue.add(envelope);
        } else {
            this.queue.add(envelope);
        }
        notify(); //notify()方法
    }

    public final void post(Envelope envelope) { //参数  公用变量 ，进行exec的线程执行，param放的是result  数据，将信息传递给handler
        enqueue(envelope);
    }

    @Override 
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);  //线程的优先级
        while (!stopped) {
            Envelope envelope = null;
            try {
                // Looping rechecks the size, so a spurious wakeup just waits again.
                while (queue.size() <= 0) {
                    try {
                        synchronized (this) {
                            if (queue.size() <= 0) wait(); // checked under the lock: a post between check and wait is not lost
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        if (stopped) {
                            queue.clear();  //该方法移除此collection中的所有元素
                            return;
                        }
                    }
                    
                    if (stopped) {
                        return;
                    }
                }
                
                // Only this worker removes entries, so after the size check the head is still
                // present.
                envelope = (Envelope)queue.remove(0); //从队列中进行list（0）的移除
                if (envelope.callback != null) {
                    // execute runs synchronously, so envelopes are processed one at a time in the
                    // order they were posted.
                    envelope.callback.execute();
                    Message message = handler.obtainMessage();
                    message.obj = envelope; 
                    if (envelope.callback instanceof RetryCallback) {
                        // Retry and session callbacks must leave a Result in payload; a wrong type
                        // or null ends in the catch below.
                        Result result = (Result)envelope.payload;
                        if (!result.isSuccess()) {
                            if (result.getError().getCode() == ServerErrors.sessionExpired.getCode()) {
                                // log in again; the login task re-posts the original request
                                Envelope loginRequest = new Envelope();
                                // LoginTask gets both envelopes: it writes the login Result into
                                // loginRequest and, on success, posts originalRequest. The login
                                // is queued behind anything already waiting.
                                loginRequest.callback = new LoginTask(this, envelope, loginRequest);
                                enqueue(loginRequest);        
                                continue; // the expired answer is not shown: the re-posted request answers
                            }
                        }
                    } else if (envelope.callback instanceof SessionCallback) {
                        Result result = (Result)envelope.payload;
                        if (result.isSuccess()) {
                            String sessionId = HessianProxyFactoryApp.getSessionId();
                            if (!StringUtil.isEmpty(sessionId)) {
                                HessianProxyFactoryApp.setSessionId(sessionId);
                            }
                        } 
                    }
                    // Delivery runs on the handler's thread while this worker moves on to the next
                    // envelope.
                    handler.sendMessage(message);
                } 
                if (stopped) {
                    queue.clear();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // the call failed (server unreachable): the screens say the server is down, and a
                // request waiting for its result gets a failed one
                CrashApplication.getInstance().sendBroadcast(new Intent(AppConfig.serverDownAction));
                // For other callback types nothing is delivered after a failure.
                if (envelope != null && envelope.callback instanceof RetryCallback) {
                    Result failed = new Result();
                    failed.failed(ServerErrors.unknownError);
                    envelope.payload = failed;
                    handler.sendMessage(handler.obtainMessage(0, envelope));
                }
            }
         } // end of while
    }

}
