// Stand-in for the Baidu map SDK's PoiIndoorResult (the stand-in PoiSearch makes no indoor searches).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
