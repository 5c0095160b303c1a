/*
 * The contract pairs the launch presenter, which loads constants, with a view that navigates to
 * the next screen or shows messages.
 */
package com.cynora.yp.vmodule.app.launch;

public class LaunchContract {

    interface Presenter {
        void getConstant();
    }

    interface View {
        void toNextActivity(Class mClass);

        void toNextActivity(Class mClass, boolean finish);

        void onError(String msg);

        void showMessage(String msg);
    }

}
