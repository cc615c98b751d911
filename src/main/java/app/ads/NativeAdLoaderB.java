/*
 * Builds a native ad request for the unit id in a string resource and starts it from the
 * constructor. It pairs with NativeAdRendererB for delivered ads and NativeLoadErrorLoggerB for
 * failures. Unlike NativeAdLoader, it keeps no static reference to itself. Every builder call is
 * wrapped separately, so one RemoteException is logged without skipping the later configuration or
 * the load.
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

public class NativeAdLoaderB {
    public ViewGroup container;
    public Activity activity;
    public b_2 nativeAd;

    public NativeAdLoaderB(Activity activity, ViewGroup container) {
        this.container = container;
        this.activity = activity;

        String unitId = activity.getString(R.string.admob_native_unit);

        l.g(activity, "context cannot be null");

        im adClient = km.a.c;

        r00 adapterCreator = new r00();

        // d's result is cast to bn, and every following step configures this one builder.
        bn loaderBuilder = (bn) new fm(adClient, activity, unitId, adapterCreator).d(activity, false);

        NativeAdRendererB renderer = new NativeAdRendererB(this);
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

        NativeLoadErrorLoggerB errorLogger = new NativeLoadErrorLoggerB(this);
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
            jp fallbackLoader = new jp();
            // Building through the fallback jp keeps adLoader assigned when the real build throws,
            // so the final load call still has a target.
            adLoader = new e_2(activity, new ip(fallbackLoader), ll.a);
        }

        uo requestBuilder = new uo();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vo request = new vo(requestBuilder);

        try {
            // The load runs last, after the renderer, options and error logger have been
            // registered on the builder.
            adLoader.c_4.U(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            t.p2("Failed to load ad.", e);
        }
    }
}
