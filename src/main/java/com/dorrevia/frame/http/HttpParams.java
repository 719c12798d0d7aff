/*
 * Collects the URL and parameters for one request. Every non-empty text value is stored twice:
 * once in the OkGo HttpParams, which HttpRequest's builders send, and once in a plain map that
 * HttpRequest reads for its log line. Files and bitmaps go only into the OkGo parameters. A bitmap
 * is first written as a quality-100 JPEG under the app's images directory, named by the current
 * millisecond, and the saved file is added.
 */
package com.dorrevia.frame.http;

import android.graphics.Bitmap;

import com.dorrevia.frame.App;
import com.dorrevia.frame.utils.FileUtils;
import com.dorrevia.frame.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class HttpParams {

    /**
     * URL
     */
    private String url;
    /**
     * Parameters that are actually sent; text, file and bitmap parameters all end up here.
     */
    private com.lzy.okgo.model.HttpParams okParams;
    /**
     * Holds text parameters only, so logged URLs never show files or bitmaps; it is
     * package-visible.
     */
    Map<String, Object> params;

    public HttpParams() {
        okParams = new com.lzy.okgo.model.HttpParams();
        params = new HashMap<>();
    }

    public HttpParams(String url) {
        this.url = url;
        okParams = new com.lzy.okgo.model.HttpParams();
        params = new HashMap<>();
    }

    public HttpParams setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 添加参数(值为空时忽略)
     */
    public void addParam(String key, String value) {
        // Null or empty values change neither map, so a key set earlier keeps its earlier value.
        if (!StringUtils.isEmpty(value)) {
            okParams.put(key, value);
            params.put(key, value);
        }
    }

    /**
     * 上传文件
     */
    public void addFiles(String key, List<File> files) {
        // A null or empty list is ignored, and the key is not added.
        if (files == null || files.size() == 0)
            return;
        okParams.putFileParams(key, files);
    }

    /**
     * 保存图片到本地后作为文件参数添加
     *
     * @param key      后台接收的key
     * @param bitmap   待上传的bitmap
     *                 (可能出现bitmap 在file保存之前被系统回收 报错)
     */
    public void addBitmap(String key, Bitmap bitmap) {
        // saveBitmap runs before the null check. With a null bitmap, compress throws, saveBitmap
        // catches it and returns null, and the check below then skips the parameter.
        File file = saveBitmap(bitmap);
        if (bitmap != null) {
            // A file that failed to save, is empty or no longer exists is only logged, and nothing
            // is added.
            if (file == null || file.length() == 0 || !file.exists()) {
                Logger.log("xxxHttpParam", "setParam方法file不存在");
            } else
                okParams.put(key, file);
        }
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public com.lzy.okgo.model.HttpParams getOkParams() {
        return okParams;
    }

    public static File saveBitmap(Bitmap bm) {
        // The name is the current millisecond, so two saves within the same millisecond target the
        // same path.
        File f = new File(FileUtils.getImagesDir(App.getContext()) + System.currentTimeMillis() + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            // Written as JPEG at full quality, so the file keeps no transparency.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Either failure path returns null, which addBitmap treats as no file.
            f = null;
        } catch (Exception e) {
            Logger.log("xxxHttpParam", "有可能bitmap早已经close", e);
            f = null;
        }
        return f;
    }

}
