/*
 * Selects HttpRequest's adapter: a model list, a single model, the raw JSON string, or a
 * downloaded file.
 */
package com.dorrevia.frame.http;

public enum  ResponseType {
   LIST,MODEL,JSON,FILE;
}
