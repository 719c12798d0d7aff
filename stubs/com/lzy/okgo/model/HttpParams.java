// Stand-in for OkGo's HttpParams: string params (field urlParamsMap) and file params.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    /** String params by key. */
    public Map<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** File params by key; any file makes a POST multipart. */
    public Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (!urlParamsMap.containsKey(key))
            urlParamsMap.put(key, new ArrayList<String>());
        // A repeated key adds another value in this stub, while OkGo's put replaces earlier values
        // by default.
        urlParamsMap.get(key).add(value);
    }

    public void putFileParams(String key, List<File> files) {
        if (!fileParams.containsKey(key))
            fileParams.put(key, new ArrayList<File>());
        fileParams.get(key).addAll(files);
    }

    public void put(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        putFileParams(key, files);
    }
}
