// Stand-in for OkGo's HttpParams (com.lzy.okgo.g.b_2): string params (field d) and file params.
package com.lzy.okgo.g;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b_2 {

    /** String params by key. */
    public Map<String, List<String>> d = new LinkedHashMap<>();

    /** File params by key; any file makes a POST multipart. */
    public Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public void a(String key, String value) {
        if (!d.containsKey(key))
            d.put(key, new ArrayList<String>());
        d.get(key).add(value);
    }

    public void a(String key, List<File> files) {
        if (!fileParams.containsKey(key))
            fileParams.put(key, new ArrayList<File>());
        fileParams.get(key).addAll(files);
    }

    public void a(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        a(key, files);
    }
}
