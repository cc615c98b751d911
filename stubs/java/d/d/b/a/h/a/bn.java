package d.d.b.a.h.a;

import android.os.RemoteException;

/**
 * Stand-in for Google Mobile Ads' native loader builder (obfuscated as d.d.b.a.h.a.bn): d3 the
 * ad receiver, n3 the options, g1 the ad listener, b() builds the loader.
 */
public class bn extends jp {
    public void d3(x30 receiver) throws RemoteException {
    }

    public void n3(rs options) throws RemoteException {
    }

    public void g1(el listener) throws RemoteException {
        adListener = listener;
    }

    public ip b() throws RemoteException {
        return new ip(this);
    }
}
