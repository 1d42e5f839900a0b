// Stand-in for DataDroid (com.foxykeep.datadroid), written for this project from the app's calls.
package com.foxykeep.datadroid.network;

import android.content.Context;

import com.foxykeep.datadroid.exception.ConnectionException;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * One HTTP(S) call made with HttpURLConnection. Parameters go in the query string for GET and
 * DELETE, and in an x-www-form-urlencoded body for POST and PUT unless a post text is set, in
 * which case the post text is the body.
 */
public final class NetworkConnection {

    public enum Method {
        GET, POST, PUT, DELETE
    }

    /** The answer of a call; {@link ConnectionResult} is the type execute() returns. */
    public static class Result {
        /** The response body, decoded with the charset of its Content-Type (UTF-8 by default). */
        public final String body;

        Result(String body) {
            this.body = body;
        }
    }

    /**
     * This stub carries only the body, unlike DataDroid's ConnectionResult, which also holds a
     * headerMap of the response headers. Code that reads headers from a result has nothing to read
     * here.
     */
    public static final class ConnectionResult extends Result {
        ConnectionResult(String body) {
            super(body);
        }
    }

    private static final int TIMEOUT_MS = 30000;

    private final String url;
    private Method method = Method.GET;
    private final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private String postText;
    private String userAgent;
    private boolean sslValidationEnabled = true;

    public NetworkConnection(Context context, String url) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        this.url = url;
    }

    public NetworkConnection setMethod(Method method) {
        this.method = method;
        return this;
    }

    public NetworkConnection setParameters(List<? extends NameValuePair> parameters) {
        this.parameters.clear();
        if (parameters != null) {
            this.parameters.addAll(parameters);
        }
        return this;
    }

    public NetworkConnection setHeaderList(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    /** Sends the text as the body of a POST. */
    public NetworkConnection setPostText(String postText) {
        return setPostText(postText, Method.POST);
    }

    /** Sends the text as the body, with the given method (POST or PUT). */
    public NetworkConnection setPostText(String postText, Method method) {
        this.postText = postText;
        this.method = method;
        return this;
    }

    public NetworkConnection setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /** When false, this connection trusts every certificate and host name. */
    public NetworkConnection setSslValidationEnabled(boolean enabled) {
        this.sslValidationEnabled = enabled;
        return this;
    }

    /**
     * Runs the call.
     *
     * @throws ConnectionException on an I/O error, or with the status code for a non-2xx answer
     */
    public ConnectionResult execute() throws ConnectionException {
        boolean hasBody = method == Method.POST || method == Method.PUT;
        String form = encode(parameters);
        String target = url;
        if (!hasBody && !form.isEmpty()) {
            target += (url.indexOf('?') >= 0 ? "&" : "?") + form;
        }
        byte[] body = null;
        if (hasBody) {
            body = (postText != null ? postText : form).getBytes(Charset.forName("UTF-8"));
        }

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            if (!sslValidationEnabled && connection instanceof HttpsURLConnection) {
                trustEverything((HttpsURLConnection) connection);
            }
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (body != null && postText == null) {
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }

            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new ConnectionException("HTTP " + status + " " + connection.getResponseMessage()
                        + " for " + method + " " + url, status);
            }
            InputStream in = connection.getInputStream();
            try {
                return new ConnectionResult(read(in, charsetOf(connection.getContentType())));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ConnectionException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(List<NameValuePair> parameters) {
        StringBuilder sb = new StringBuilder();
        try {
            for (NameValuePair pair : parameters) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8"));
                if (pair.getValue() != null) {
                    sb.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    private static String read(InputStream in, Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), charset);
    }

    private static void trustEverything(HttpsURLConnection connection) throws IOException {
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {trustAll}, null);
            connection.setSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot turn off SSL validation", e);
        }
        connection.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        });
    }
}
