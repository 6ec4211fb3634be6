package com.viterbi.common.api;

import com.google.gson.Gson;
import com.viterbi.common.entitys.APIException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for the com.viterbi common library's API wrapper (not served): a plain HTTP GET whose
 * JSON body is parsed with Gson. When the system property content.server is set, the content
 * hosts http://resource.example and http://data.example are replaced by its value.
 */
public class ApiWrapper {
    private static final String[] CONTENT_HOSTS = {"http://resource.example", "http://data.example"};

    private final Gson gson = new Gson();

    public Observable<Object> commonRequest_get_object(String url) {
        return Observable.fromCallable(() -> gson.fromJson(get(resolve(url)), Object.class));
    }

    private static String resolve(String url) {
        String server = System.getProperty("content.server");
        if (server != null) {
            for (String host : CONTENT_HOSTS) {
                if (url.startsWith(host)) {
                    return server + url.substring(host.length());
                }
            }
        }
        return url;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new APIException("HTTP " + status, status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
