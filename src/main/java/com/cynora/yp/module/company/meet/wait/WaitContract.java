/*
 * Links the waiting screen with its presenter, which loads data and runs a timer while the view
 * adds and removes avatars.
 */
package com.cynora.yp.module.company.meet.wait;

public class WaitContract {
    interface Presenter {
        public void getData();

        public void initTime();

        public void stopTime();
    }

    interface View {
        public void showAvatarView(android.view.View view);

        public void removeAvatarView(android.view.View view);

        public void showMessage(String msg);
    }
}
