/*
 * Pairs the presenter and view interfaces for a paged list of PersonInfo entries, where the first
 * entry of a page can go to a separate title slot.
 */
package com.cynora.yp.module.company.meet.meettalents;

import com.cynora.yp.bean.PersonInfo;

import java.util.List;

public class MeetTalentsContract {
    interface Presenter {
        public void getTalents(int pageNo);
        boolean isPassInterview();
    }

    interface View {
        public void setTalents(List<PersonInfo> personInfos);

        public void noMoreData();

        public void onLoadFinish();

        public void showWaiting();
        void setTitleTalentsData(PersonInfo tmepPersonInfo);
    }
}
