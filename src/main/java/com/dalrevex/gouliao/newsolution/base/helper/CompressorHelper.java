/*
 * Compresses a list of image file paths with Compressor on a new background thread, then delivers
 * the results through a Handler. Message what 0 carries the list of compressed files and what 1
 * carries the exception. The Handler is created in the constructor, so the constructor must run on
 * a thread with a Looper, and the listener callbacks run on that thread.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalrevex.gouliao.common.base.tools.picompressor.Compressor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 图片列表压缩工具类
 *
 */
public class CompressorHelper {
    private Context mContext;
    /**
     * The Handler has no explicit Looper, so it binds to the constructing thread's Looper.
     */
    private HandlerOne mHandlerOne;
    private ArrayList<String> mResultList;
    private CompressorListener mCompressorListener;

    public interface CompressorListener {
        void onSuccess(ArrayList<File> resultList);

        void failure(String error);
    }

    public CompressorHelper(Context context) {
        mContext = context;
        mHandlerOne = new HandlerOne(mContext);
    }

    public void execute(ArrayList<String> resultList, CompressorListener compressorListener) {
        mResultList = resultList;
        // A null list throws IllegalArgumentException before any thread starts. A null listener
        // means the results are discarded.
        if (resultList == null) {
            throw new IllegalArgumentException("resultList is null");
        }
        this.mCompressorListener = compressorListener;

        // Each execute call starts its own thread running the shared runnable, which reads
        // mResultList and mCompressorListener.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<File> fileArrayList = new ArrayList<>();
            Message msg = new Message();
            try {
                // The first failing file ends the loop. No partial list is delivered, only the
                // failure.
                for (int i = 0; i < mResultList.size(); i++){
                    File file = new File(mResultList.get(i));
                    File compressorFile = Compressor.getDefault(mContext).compressToFile(file);
                    fileArrayList.add(compressorFile);
                }
                msg.what = 0;
                msg.obj = fileArrayList;
                mHandlerOne.sendMessage(msg);
            } catch (Exception e) {
                msg.what = 1;
                msg.obj = e;
                mHandlerOne.sendMessage(msg);
            } finally {
                mHandlerOne.removeCallbacks(runnable);
            }
        }
    };

    private class HandlerOne extends Handler {
        /**
         * The context is held weakly. Once it is collected, handleMessage drops results without
         * calling the listener.
         */
        private final WeakReference<Context> mContext;

        public HandlerOne(Context context) {
            mContext = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mContext.get();
            if (context != null) {
                switch (msg.what) {
                    case 0:
                        ArrayList<File> arrayList = new ArrayList<File>();
                        Object data = msg.obj;
                        if (data != null) {
                            arrayList = (ArrayList<File>) data;
                        }
                        if (mCompressorListener != null) {
                            mCompressorListener.onSuccess(arrayList);
                        }
                        break;
                    case 1:
                        Exception error = null;
                        Object extraData = msg.obj;
                        // This text is used only when no exception arrives. If the exception's
                        // getMessage is null, null is passed to failure.
                        String errorMsg = "未知异常";
                        if (extraData != null) {
                            error = (Exception) extraData;
                        }
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        if (mCompressorListener != null) {
                            mCompressorListener.failure(errorMsg);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

}
