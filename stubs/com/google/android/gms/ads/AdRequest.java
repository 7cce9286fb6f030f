/*
 * Stand-in for the ad service's request (the real ad SDK is not served here). With no ad network
 * to ask, a request carries nothing: test devices are taken and dropped.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error every load reports: no ad network is reachable. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
