/*
 * Runnable that, when run, calls openNextScreen on the FlashActivity passed to create; the private
 * constructor leaves create as the only way to build one.
 */
package com.my.baby.sicker.core.activity;

final class FlashStartRunnable implements Runnable {

    private final FlashActivity activity;

    private FlashStartRunnable(FlashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(FlashActivity activity) {
        return new FlashStartRunnable(activity
        );
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
