/*
 * Eager singleton that holds one LowestConfig callback. One caller stores it with setConfig and
 * others fetch it through getInstance().getConfig() to report whether a share on a platform
 * succeeded.
 */
package com.mobcent.discuz.application.config;

public class LowestManager {
    private static LowestManager instance = new LowestManager();
    private LowestConfig config;

    public static LowestManager getInstance() {
        return instance;
    }

    /**
     * Returns null until setConfig has been called.
     */
    public LowestConfig getConfig() {
        return config;
    }

    public void setConfig(LowestConfig config) {
        this.config = config;
    }

    public interface LowestConfig {
        void onJsShareResult(int platType, boolean isSuccess);
    }
}
