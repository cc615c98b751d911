/*
 * One shared listener instance whose only callback, a(), does nothing when it is called.
 */
package app;

import d.d.b.a.h.a.cp;

/**
 * The listener handed to the ad SDK's initialize call; nothing waits for it.
 */
public final class AdConfig implements cp.a_2 {
    public static final AdConfig INSTANCE = new AdConfig();

    @Override
    public void a() {
    }
}
