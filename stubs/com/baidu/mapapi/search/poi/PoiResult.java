// Stand-in for the Baidu map SDK's PoiResult: the places a city search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    /**
     * There is no error field as in the SDK's PoiResult, so a null list alone tells that nothing
     * was found.
     */
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The places found, or null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
