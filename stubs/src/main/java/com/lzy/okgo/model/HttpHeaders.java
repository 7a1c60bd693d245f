/*
 * Stand-in for OkGo 3.0.4's model.HttpHeaders (com.lzy.net:okgo, not served by any registry here):
 * the headers to put on a request.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
