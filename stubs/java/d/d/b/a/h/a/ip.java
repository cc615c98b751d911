package d.d.b.a.h.a;

import android.os.RemoteException;

import d.d.b.a.a.m;

/**
 * Stand-in for Google Mobile Ads' native ad loader (obfuscated as d.d.b.a.h.a.ip). It serves no
 * ads: U(request) reports a failure to the setup's ad listener, if any.
 */
public class ip {
    public final jp setup;

    public ip(jp setup) {
        this.setup = setup;
    }

    public void U(vo request) throws RemoteException {
        if (setup.adListener != null) {
            setup.adListener.listener.c(m.noFill());
        }
    }
}
