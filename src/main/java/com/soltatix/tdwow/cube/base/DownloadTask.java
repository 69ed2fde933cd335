/*
 * Downloads one file from the URL given to execute into the WOWDownLoad folder on external
 * storage. The file is named after the last path segment of the URL. It copies in 1 KB chunks and
 * reports each whole-percent change, below 100, to both the round progress bar and the handler.
 * After the copy it sends 100, then one success message whose fields are joined by SEPARATOR, in
 * the order the class comment gives. Any exception deletes the partial file, hides the overlay and
 * sends the failure message.
 */
package com.soltatix.tdwow.cube.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltatix.tdwow.base.widget.RoundProgressBar;
import com.soltatix.tdwow.cube.main.model.entity.ProductListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载人像zip到 SD卡/WOWDownLoad/。
 * 进度 what=100 obj=Integer百分比；成功 what=99 obj=路径、预览图url、人像id、istruing、标题(以SEPARATOR连接)；失败 what=98 obj=错误信息。
 * 消息都直接发给 mHandler，调用方可在任意线程 execute；进度条和进度层由本任务在UI线程更新，结束时隐藏进度层。
 */
public class DownloadTask extends AsyncTask<String, Integer, Void> {

    private static final String SEPARATOR = "r8HZGEmq";

    private Activity mActivity;
    private RelativeLayout mLayout;
    private RoundProgressBar mBar;
    private ProductListItem mItem;
    private Handler mHandler;

    public DownloadTask(Activity activity, RelativeLayout layout, RoundProgressBar bar, ProductListItem item, Handler handler) {
        mActivity = activity;
        mLayout = layout;
        mBar = bar;
        mItem = item;
        mHandler = handler;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Only the first parameter is read.
        String downloadUrl = params[0];
        InputStream ins = null;
        OutputStream ous = null;
        String fileName = null;
        // The overlay is shown at 0% before any network work, posted to the UI thread because this
        // runs in the background.
        showProgress(0, View.VISIBLE);
        try {
            //先取出文件的名字
            String fileNameStr = null;
            if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.contains("://")) {
                String pathSegments[] = downloadUrl.substring(downloadUrl.indexOf("://") + 3).split("/");
                if (pathSegments != null && pathSegments.length > 0) {
                    fileNameStr = pathSegments[pathSegments.length - 1];
                }
            }
            String dirName = Environment.getExternalStorageDirectory() + "/WOWDownLoad/";
            File dir = new File(dirName);
            // mkdir creates only the last folder level, which is enough because the parent is the
            // external storage root.
            if (!dir.exists()) {
                dir.mkdir();
            }
            URLConnection connection = new URL(downloadUrl).openConnection();
            // When the server gives no length this is -1. The loop then sends no intermediate
            // progress, and the only report is the final 100.
            int fileLength = connection.getContentLength();
            ins = connection.getInputStream();
            fileName = dirName + fileNameStr;
            ous = new FileOutputStream(fileName);
            byte[] data = new byte[1024];
            int len = 0;
            long total = 0;
            int lastProgress = -1;
            while ((len = ins.read(data)) != -1) {
                ous.write(data, 0, len);
                total += len;
                if (fileLength > 0) {
                    // Uses long arithmetic. Example: after 512 of 2048 bytes, 100 * 512 / 2048 =
                    // 25, sent once, because later chunks that still give 25 are skipped.
                    int progress = (int) (100L * total / fileLength);
                    // 只在百分比变化时发送，100留到结束时发
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        showProgress(progress, View.VISIBLE);
                        mHandler.obtainMessage(100, progress).sendToTarget();
                    }
                }
            }
            // Closed before the success messages, so a receiver that opens the path sees the
            // complete file.
            ous.close();
            // Sets the bar to 100 and hides the overlay in one UI-thread post.
            showProgress(100, View.GONE);
            mHandler.obtainMessage(100, 100).sendToTarget();
            mHandler.obtainMessage(99, fileName + SEPARATOR + mItem.portrait_pre_url + SEPARATOR + mItem.id_portrait
                    + SEPARATOR + mItem.istruing + SEPARATOR + mItem.title).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(ous);
            // 删除下载不完整的文件，否则下次会被当作已下载
            if (fileName != null) {
                new File(fileName).delete();
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayout.setVisibility(View.GONE);
                }
            });
            // String concatenation gives a non-null String even when the exception has no message;
            // it then reads "null".
            mHandler.obtainMessage(98, "" + e.getMessage()).sendToTarget();
        } finally {
            // Runs on both paths. The output stream may already be closed here, and closeQuietly
            // absorbs any error from closing it again.
            closeQuietly(ous);
            closeQuietly(ins);
        }
        return null;
    }

    /**
     * The bar value and the overlay visibility change together in one posted runnable, so they
     * never show different states.
     */
    private void showProgress(final int progress, final int layoutVisibility) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBar.setProgress(progress);
                mLayout.setVisibility(layoutVisibility);
            }
        });
    }

    private void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
