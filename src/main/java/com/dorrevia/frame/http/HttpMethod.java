/*
 * Request verbs; HttpRequest.dispatch builds a GET only for GET, otherwise a POST.
 */
package com.dorrevia.frame.http;

public enum  HttpMethod {
    GET,POST;
}
