// Stand-in for the Baidu map SDK's PoiSearch: a city search over the places in the classpath file
// baidu-places.txt (lines "city|name|address|latitude|longitude"); a place matches when its city is
// the option's city (with or without a trailing 市) and its name or address holds the keyword.
// The result reaches the listener on the main thread; with no match the result has no list.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static List<String[]> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (keyword.length() > 0) {
            for (String[] place : places()) {
                if (cityName(place[0]).equals(cityName(option.city))
                        && (place[1].contains(keyword) || place[2].contains(keyword))) {
                    PoiInfo info = new PoiInfo();
                    info.name = place[1];
                    info.address = place[2];
                    found.add(info);
                }
            }
        }
        // All matches come back at once, in file order and with no paging as the SDK's results
        // have; a blank keyword always finds nothing.
        final PoiResult result = new PoiResult(found.isEmpty() ? null : found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
    }

    private static String cityName(String city) {
        String name = city == null ? "" : city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            // The file is read once per process, at the first search. If it is missing, the search
            // throws here rather than reporting through the listener as the SDK does.
            InputStream in = PoiSearch.class.getResourceAsStream("/baidu-places.txt");
            if (in == null) {
                throw new IllegalStateException("baidu-places.txt is not on the classpath");
            }
            List<String[]> rows = new ArrayList<String[]>();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.trim().length() > 0 && !line.startsWith("#")) {
                        rows.add(line.split("\\|"));
                    }
                }
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = rows;
        }
        return places;
    }
}
