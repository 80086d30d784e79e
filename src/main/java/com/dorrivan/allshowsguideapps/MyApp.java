/*
 * Application class that sets up the default Realm database when the process starts, stores itself
 * in a static field and creates the app-open handler. It also builds a job queue for ad work the
 * first time one is asked for.
 */
package com.dorrivan.allshowsguideapps;

import android.app.Application;
import android.content.Context;

import app.ads.realm.NoOpRealmMigration;

import com.dorrivan.allshowsguideapps.common.AppOpenManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApp extends Application {
    public static MyApp myAppInstant;
    public JobManager adsManager = null;

    /**
     * Lazily creates the queue with zero to one consumer and a keep-alive of 120. If construction
     * throws, the field stays null, null is returned, and the next call tries again.
     */
    public JobManager getAdsManager() {
        if(this.adsManager == null) {
            try {
                Configuration.Builder builder = new Configuration.Builder(getApplicationContext());
                builder.consumerKeepAlive(120);
                builder.id("0");
                builder.minConsumerCount(0);
                builder.maxConsumerCount(1);
                this.adsManager = new JobManager(builder.build());
            }
            catch(Exception exception) {
                exception.printStackTrace();
            }
        }

        return this.adsManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Realm.init must run before any configuration is built; a failure here is only
            // logged, and Realm is left without this default configuration.
            Realm.init(this);
            RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
            configBuilder.schemaVersion(1L);
            configBuilder.name("my_guide.realm");
            configBuilder.migration(new NoOpRealmMigration());
            configBuilder.allowWritesOnUiThread(true);
            Realm.setDefaultConfiguration(configBuilder.build());
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }

        myAppInstant = this;
        new AppOpenManager(this);

        List list = Arrays.asList(new String[]{"B276844A8B73ADFC213C20C49DE8605D", "7F20D73E9DA4260AB190FCBBF962835A"});
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        if(list != null) {
            arrayList.addAll(list);
        }
    }
}
