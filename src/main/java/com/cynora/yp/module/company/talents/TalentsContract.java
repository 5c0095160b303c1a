/*
 * Contract pairing a view that shows a list of banners with a presenter that fetches ads for a
 * position code.
 */
package com.cynora.yp.module.company.talents;

import android.content.Context;

import com.cynora.yp.bean.Banner;

import java.util.List;

public class TalentsContract {

    interface View {
        void showBanner(List<Banner> imgList);
    }

    interface Presenter {
        void getAdvertisement(Context ctx, String positionCode);
    }

}
