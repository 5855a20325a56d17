/*
 * Builds Retrofit ApiService proxies over a shared HTTPS setup. A lazily created singleton builds
 * the SSL socket factory and trust manager once, from the platform's default trust store. Each
 * getService or getFormService call then wraps them in a new OkHttpClient and Retrofit. getService
 * parses bodies with Gson, and getFormService returns them as plain strings.
 */
package com.brareto.managerpad.net;

import com.brareto.managerpad.net.api.ApiService;
import com.brareto.managerpad.util.DeviceInfo;
import com.brareto.managerpad.util.JsonFormatter;
import com.brareto.managerpad.util.LogUtils;
import com.brareto.managerpad.util.UserStore;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    /**
     * The managerpad.baseUrl system property can override this; the trailing slash is required by
     * Retrofit so that relative endpoint paths resolve under it.
     */
    private static String BASE_URL = System.getProperty("managerpad.baseUrl", "https://s.school-admin.example/admin/");
    private static long TIMEOUT_SECONDS = 30L;
    /**
     * This is volatile so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ApiClient instance;
    private SSLSocketFactory sslSocketFactory = null;
    private X509TrustManager trustManager;

    private ApiClient(){
        initSsl();
    }

    /**
     * Each call builds a new OkHttpClient, Retrofit and proxy; only the SSL setup is reused from
     * the singleton.
     */
    public static ApiService getService(){
        return getInstance().buildRetrofit().create(ApiService.class);
    }

    /**
     * Uses the scalars converter, so methods typed Observable<String> get the raw body text.
     */
    public static ApiService getFormService(){
        return getInstance().buildFormRetrofit().create(ApiService.class);
    }

    /**
     * The outer check skips the lock once the instance is built; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    private static ApiClient getInstance(){
        if (instance == null){
            synchronized (ApiClient.class){
                if (instance == null){
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private Retrofit buildRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(buildClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private Retrofit buildFormRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(buildClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The 30-second limit applies separately to connect, read and write; retryOnConnectionFailure
     * lets OkHttp retry some connection-level failures by itself.
     */
    private OkHttpClient buildClient(){
        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(true)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(hostnameVerifier)
                .build();
    }
    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };
    /**
     * Runs once from the constructor; a security exception is rethrown unchecked, so getInstance
     * fails rather than leaving the factory null.
     */
    private void initSsl() {
        try {
            // use the platform's default trust store
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager; OkHttp's
            // sslSocketFactory needs this same manager passed alongside the factory.
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] { trustManager }, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    // Adds the auth and device headers and logs each request with its response.
    private class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any existing value of the same name; without a logged-in user the
            // token header is sent empty, and the device header is a fixed value.
            Request request = chain.request().newBuilder()
                    .header("token", UserStore.getUser() == null ? "" : UserStore.getUser().getToken())
                    .header("appVersion", DeviceInfo.getOsVersion())
                    .header("deviceModel", DeviceInfo.getModel())
                    .header("device", "6").build();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(request);
            long t2 = System.currentTimeMillis();
            // A response body can be read only once, so it is read into a string here and a new
            // body is built from that string at the end.
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            int httpCode = response.code();
            String tag = "HttpService";
            StringBuffer buffer = new StringBuffer();
            buffer.append("----------start\n");
            buffer.append("|url："+request.url() + "\n");
            buffer.append("|mothod："+request.method() + "\n");
            if (request.method().equalsIgnoreCase("POST")){
                // passwords in form bodies are masked before logging
                buffer.append("|params={"+bodyToString(request.body()).replaceAll("password=[^&]*", "password=***") + "}\n");
            }
            buffer.append("|httpCode="+httpCode+"\n");
            buffer.append("|result="+ JsonFormatter.format(content)+"\n");
            buffer.append("----------end:"+(t2-t1)+"毫秒----------");
            LogUtils.logErrorWithTag(tag,buffer.toString());

            // The new body rebuilt from the saved text and content type lets Retrofit's converter
            // read the response after string() consumed it.
            return response.newBuilder().body(ResponseBody.create(mediaType,content)).build();
        }
    }

    /**
     * Copies the body into a buffer and reads it as UTF-8; a null body gives an empty string, and
     * a write failure gives a fixed placeholder message.
     */
    private static String bodyToString(RequestBody request){
        try {
            Buffer buffer = new Buffer();
            if(request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
