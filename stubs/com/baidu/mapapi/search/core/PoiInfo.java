// Stand-in for the Baidu map SDK's PoiInfo: one place found by PoiSearch.
package com.baidu.mapapi.search.core;

import java.io.Serializable;

/**
 * Only name and address exist here; the SDK's PoiInfo also carries uid, city and location.
 */
public class PoiInfo implements Serializable {
    public String name;
    public String address;
}
