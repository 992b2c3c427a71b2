package com.talrebex.doppler.wapi;

import com.google.gson.Gson;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the API services. The server is the system property doppler.api when it is set, else
 * WAPI.WAPI_URL_ONLINE.
 */
public class RestAdapterUtils {

    private static RestAdapter restAdapter;
    private static String endpoint;

    public static synchronized <T> T getRestAPI(Class<T> service) {
        String url = System.getProperty("doppler.api", WAPI.WAPI_URL_ONLINE);
        // The adapter is rebuilt when doppler.api changes, so each test's new server gets a new
        // adapter. Services created earlier keep the old endpoint.
        if (restAdapter == null || !url.equals(endpoint)) {
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .setConverter(new GsonConverter(new Gson()))
                    .build();
            endpoint = url;
        }
        return restAdapter.create(service);
    }
}
