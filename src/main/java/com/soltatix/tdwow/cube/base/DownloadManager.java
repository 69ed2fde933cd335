/*
 * Downloads a URL into a WOWDownLoad folder on external storage and reports the result through a
 * Handler message. Both methods take the file name from the last URL path segment and create the
 * folder if it is missing. They copy the stream in 1024-byte chunks and set what to 99 for success
 * and 98 for failure. Each call blocks its caller until the copy ends, and the message is handled
 * on the handler's looper thread.
 */
package com.soltatix.tdwow.cube.base;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadManager {

    private final String TAG = "DownloadManager";

    /**
     * The instance is created lazily with no locking, and it holds no per-download state.
     */
    private static DownloadManager instance = null;

    private DownloadManager() {

    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 下载资源文件
     */
    public void downDATA(final String downloadUrl, Handler handler, String portraitPreUrl) {
        InputStream ins = null;
        OutputStream ous = null;
        String fileNameStr = null;
        Message msg = null;
        try {
            // The message is obtained before any work so that every later failure can still be
            // reported. A null handler throws here and leaves msg null, so nothing is sent.
            msg = handler.obtainMessage();
            //先取出文件的名字
            if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.contains("://")) {
                String urlWithoutScheme = downloadUrl.substring(downloadUrl.indexOf("://") + 3);
                String pathSegments[] = urlWithoutScheme.split("/");
                if (pathSegments != null && pathSegments.length > 0) {
                    fileNameStr = pathSegments[pathSegments.length - 1];
                }
            }
            // One connection is opened to read the length, and openStream opens a second one for
            // the data.
            URL downurl = new URL(downloadUrl);
            URLConnection connection = downurl.openConnection();
            connection.connect();
            int fileLength = connection.getContentLength();
            ins = downurl.openStream();
            String dirName = Environment.getExternalStorageDirectory() + "/WOWDownLoad/";
            File file = new File(dirName);
            if (!file.exists()) {
                // mkdir creates only the last folder, directly under the storage root.
                file.mkdir();
            }
            String fileName = dirName + fileNameStr;
            // The output stream truncates any existing file, so repeating a download overwrites
            // it.
            ous = new FileOutputStream(fileName);
            byte[] data = new byte[1024];
            int len = 0;
            long total = 0;
            while ((len = ins.read(data)) != -1) {
                total += len;
                // The 100L factor keeps the product in long arithmetic, so large sizes don't
                // overflow int. For example, 300 MB read of 600 MB gives 50.
                int progress = (int) (100L * total / fileLength);
                ous.write(data, 0, len);
            }
            // Success is set only after the loop has copied every byte.
            msg.what = 99;
            msg.obj = fileName + "r8HZGEmq" + portraitPreUrl;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            if (msg != null) {
                msg.what = 98;
                msg.obj = "" + e.getMessage();
                msg.sendToTarget();
            }
        } finally {
            // Here the streams are flushed and closed after the message has already been sent.
            // Close errors are only logged.
            try {
                if (ous != null) {
                    ous.flush();
                    ous.close();
                }
                if (ins != null) {
                    ins.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载WOW文件
     */
    public void downloadWOW(String url, Handler handler) {
        InputStream is = null;
        OutputStream os = null;
        String fileNameStr = null;
        Message msg = null;
        try {
            msg = handler.obtainMessage();
            //先取出文件的名字
            if (!TextUtils.isEmpty(url) && url.contains("://")) {
                String urlWithoutScheme = url.substring(url.indexOf("://") + 3);
                String pathSegments[] = urlWithoutScheme.split("/");
                if (pathSegments != null && pathSegments.length > 0) {
                    fileNameStr = pathSegments[pathSegments.length - 1];
                }
            }
            //构建一个URL对象
            URL mUrl = new URL(url);
            //打开连接
            URLConnection conn = mUrl.openConnection();
            //获得连接后的数据
            is = conn.getInputStream();
            // len holds the content length at first and is then reused for the chunk sizes in the
            // copy loop.
            int len = conn.getContentLength();
            String dirName = Environment.getExternalStorageDirectory() + "/WOWDownLoad/";
            File file = new File(dirName);
            if (!file.exists()) {
                file.mkdir();
            }
            String fileName = dirName + fileNameStr;
            // The success code and path are set before copying. A later failure changes only what
            // to 98, so obj may still hold the path.
            msg.what = 99;
            msg.obj = fileName;
            File targetFile = new File(fileName);
            // An existing file with the same name is removed before writing starts.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            os = new FileOutputStream(fileName);
            byte[] bs = new byte[1024];
            while ((len = is.read(bs)) != -1) {
                os.write(bs,0,len);//往指定的文件中写数据
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (msg != null) {
                // If the failure came before obj was set, obj stays null.
                msg.what = 98;
            }
        } finally{
            try{
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                // Sending after the streams close means a 99 message refers to a file that is
                // fully written.
                if(msg != null){
                    msg.sendToTarget();
                }
            }catch(IOException ioe){
                ioe.printStackTrace();
            }
        }
    }

}
