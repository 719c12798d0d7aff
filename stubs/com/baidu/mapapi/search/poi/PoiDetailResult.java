// Stand-in for the Baidu map SDK's PoiDetailResult (the stand-in PoiSearch makes no detail searches).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
