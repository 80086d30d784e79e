package com.dorrivan.allshowsguideapps;

import android.app.Application;
import android.content.Context;

import app.ads.realm.NoOpRealmMigration;

import com.dorrivan.allshowsguideapps.common.AppOpenManager;

import f.c.a.a.g;
import f.c.a.a.j;
import f.c.a.a.u.a;
import f.c.a.a.y.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import o.a.n_2;
import o.a.r_2;

public class MyApp extends Application {
    public static MyApp instance;
    public j adsManager = null;

    public j getAdsManager() {
        if(this.adsManager == null) {
            try {
                Pattern pattern = Pattern.compile("^([A-Za-z]|[0-9]|_|-)+$");
                a builder = new a(null);
                builder.e = getApplicationContext();
                builder.d = 120;
                if(!pattern.matcher("0").matches()) {
                    throw new IllegalArgumentException("id cannot be null or empty and can only include alphanumeric characters, - or _ .");
                }
                else {
                    builder.a = "0";
                    builder.c = 0;
                    builder.b = 1;
                    if(builder.f == null) {
                        builder.f = new g();
                    }

                    if(builder.g == null) {
                        Context context = builder.e;
                        builder.g = new e(context);
                    }

                    if(builder.i == null) {
                        builder.i = new f.c.a.a.a0.a();
                    }

                    this.adsManager = new j(builder);
                }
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
            Object realmLock = n_2.o_3;
            synchronized (n_2.class) {
                n_2.u(this, "");
            }
            r_2.a configBuilder = new r_2.a(o.a.a.l);
            configBuilder.c_3 = 1L;
            configBuilder.b = "my_guide.realm";
            configBuilder.d = new NoOpRealmMigration();
            configBuilder.e = true;
            n_2.w(configBuilder.a());
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }

        this.instance = this;
        new AppOpenManager(this);

        List list = Arrays.asList(new String[]{"B276844A8B73ADFC213C20C49DE8605D", "7F20D73E9DA4260AB190FCBBF962835A"});
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        if(list != null) {
            arrayList.addAll(list);
        }
    }
}
