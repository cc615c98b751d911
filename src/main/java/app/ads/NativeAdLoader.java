/*
 * Builds a native ad request for the unit id in a string resource and starts it from the
 * constructor. The builder is given a NativeAdRenderer, whose method takes a native ad, and a
 * NativeLoadErrorLogger, whose method takes a load error. Each builder step sits in its own try,
 * so a RemoteException is logged and the remaining steps still run. If building throws, a loader
 * around a new jp is used instead. The newest instance is kept in the static latest, which
 * handleBackPressed uses to finish that instance's activity.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.view.ViewGroup;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import c.u.t;

import d.d.b.a.a.b0.b_2;
import d.d.b.a.a.e_2;
import d.d.b.a.a.s;
import d.d.b.a.d.k.l;
import d.d.b.a.h.a.bn;
import d.d.b.a.h.a.el;
import d.d.b.a.h.a.fm;
import d.d.b.a.h.a.im;
import d.d.b.a.h.a.ip;
import d.d.b.a.h.a.jp;
import d.d.b.a.h.a.km;
import d.d.b.a.h.a.ll;
import d.d.b.a.h.a.r00;
import d.d.b.a.h.a.rs;
import d.d.b.a.h.a.uo;
import d.d.b.a.h.a.vo;
import d.d.b.a.h.a.vp;
import d.d.b.a.h.a.x30;

public class NativeAdLoader {
    public ViewGroup container;
    public Activity activity;
    public b_2 nativeAd;
    /** The newest loader; handleBackPressed() closes its screen. */
    public static NativeAdLoader latest;

    /** Finishes the activity of the newest loader. */
    public static void handleBackPressed() {
        latest.activity.finish();
    }

    public NativeAdLoader(Activity activity, ViewGroup container) {
        // latest is overwritten by each new loader, so handleBackPressed acts on whichever one was
        // constructed most recently.
        latest = this;
        this.container = container;
        this.activity = activity;

        String unitId = activity.getString(R.string.admob_native_unit);

        l.g(activity, "context cannot be null");

        im adClient = km.a.c;

        r00 adapterCreator = new r00();

        // The result of d is cast to bn, the builder that every later configuration step and the
        // build call use.
        bn loaderBuilder = (bn) new fm(adClient, activity, unitId, adapterCreator).d(activity, false);

        NativeAdRenderer renderer = new NativeAdRenderer(this);
        try {
            loaderBuilder.d3(new x30(renderer));
        } catch (RemoteException e) {
            t.w2("Failed to add google native ad listener", e);
        }

        s.a_2 builder = new s.a_2();
        s videoOptions = new s(builder);
        try {
            loaderBuilder.n3(new rs(4, false, -1, false, 1,
                    new vp(videoOptions), false, 0));
        } catch (RemoteException e) {
            t.w2("Failed to specify native ad options", e);
        }

        NativeLoadErrorLogger errorLogger = new NativeLoadErrorLogger(this);
        try {
            loaderBuilder.g1(new el(errorLogger));
        } catch (RemoteException e) {
            t.w2("Failed to set AdListener.", e);
        }

        e_2 adLoader;
        try {
            adLoader = new e_2(activity, loaderBuilder.b(), ll.a);
        } catch (RemoteException e) {
            t.p2("Failed to build AdLoader.", e);
            // The fallback means adLoader is assigned on both paths, so the load call below runs
            // even after a build failure.
            jp fallbackLoader = new jp();
            adLoader = new e_2(activity, new ip(fallbackLoader), ll.a);
        }

        uo requestBuilder = new uo();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vo request = new vo(requestBuilder);

        try {
            // The request is built only after all listeners and options are set on the builder, so
            // the load starts with them in place.
            adLoader.c_4.U(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            t.p2("Failed to load ad.", e);
        }
    }
}
